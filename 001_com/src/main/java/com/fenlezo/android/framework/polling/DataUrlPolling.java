/*
 * Keeps a text copy of the resource at url in CacheStore, with the url as key. On first start,
 * prepareLocalData can seed that entry from an asset file. Each poll then sends a GET that accepts
 * gzip and carries the stored Last-Modified date, and replaces the cached text only on a 200
 * response. loadCachedData reads the current copy back, so callers can use cached data while polls
 * run.
 */
package com.fenlezo.android.framework.polling;

import android.content.res.AssetManager;

import com.fenlezo.android.framework.Application;
import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.framework.store.cache.CacheStore;
import com.fenlezo.android.framework.util.LogUtil;
import com.fenlezo.android.framework.util.StringUtil;

import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class DataUrlPolling extends AbstractPolling {

    /**
     * Serves as both the request target and the CacheStore key; changing it after polling starts
     * points reads and writes at a different entry.
     */
    public String url;

    public String assetPath;

    
    @Override
    public Object loadCachedData(Object... params) {
        // params are ignored; the result depends only on url.
        return CacheStore.getInstance().get(url);
    }

    @Override
    protected boolean prepareLocalData() { // 第一次启动app，没有cache的情况
        boolean nextStep = true;

        // if asset data available, put it in cache store.
        // next step: request server and use cached data meanwhile.

        if (!StringUtil.isEmpty(assetPath) && StringUtil.isEmpty(CacheStore.getInstance().get(url))) {
            AssetManager asset = Application.getInstance().getAssets();
            try {
                String data = StringUtil.readString(asset.open(assetPath));
                CacheStore.getInstance().put(url, data);
            } catch (Exception e) {
                LogUtil.error(e);
            }
            // 从"预放在asset目录下的本地数据",放进cache，可以直接cache去拿数据
            nextStep = false;
        }
        return nextStep;
    }

    @Override
    protected Object fetchRemoteData() {
        String result = null;

        try {
            // get or create an HttpClient
            DefaultHttpClient httpClient = ServiceManager.getNetworkService().getClient();

            // prepare for the request and adds the "If-Modified-Since" header
            HttpGet request = new HttpGet(url);
            request.addHeader("Accept-Encoding", "gzip");


            String lastModified = CacheStore.getInstance().getLastModified(url);

            LogUtil.debug("========== last modified: " + lastModified);
            // When no date is stored, the header is left out and the request is unconditional.
            if (!StringUtil.isEmpty(lastModified)) {
                request.addHeader("If-Modified-Since", lastModified);
            }

            // submit the reuest to get results
            HttpResponse response = httpClient.execute(request);

            int httpResultCode = response.getStatusLine().getStatusCode();

            // when "If-Modified-Since" header is set upon the request, there are two conditions under which
            // there are results returned.
            // (1) when the request url was never accessed before, this means there is no such header.
            // (2) when there is the header and the content of the url had been modified.
            if (HttpStatus.SC_OK == httpResultCode) {
                HttpEntity entity = response.getEntity();

                // check whether the data is compressed.
                Header contentEncoding = response.getFirstHeader("Content-Encoding");
                // The header value is compared case-insensitively; without it, EntityUtils reads
                // the entity as plain text.
                if (contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding.getValue())) {
                    result = StringUtil.readString(new GZIPInputStream(entity.getContent()));
                } else {
                    result = org.apache.http.util.EntityUtils.toString(entity);
                }

                // get the modified date of the content of this url,
                Header modifiedDate = response.getFirstHeader("Last-Modified");
                // put cacheStore, with the date if it exists
                Header expiresDate = response.getFirstHeader("Expires");
                lastModified = null != modifiedDate ? modifiedDate.getValue() : null;
                // The date is stored with the body, so the next poll sends it in
                // If-Modified-Since; a response without Last-Modified passes null.
                CacheStore.getInstance().put(url, result, lastModified, null);

                LogUtil.debug("================= data url polling result: " + result + " last modified: " + lastModified);

            } else { // otherwise, e.g. 304 when not modified
                LogUtil.debug("============= no update, status code: " + httpResultCode);
                // Consuming the entity releases the connection back to the client. result stays
                // null, so the handler receives null and the cache keeps its old text.
                if (response.getEntity() != null) {
                    response.getEntity().consumeContent();
                }
            }
        } catch (Throwable throwable) {
            // Any failure, including a checked IOException, leaves as an unchecked throw;
            // PollingRunnable catches Exception subclasses and logs them.
            throw DataUrlPolling.<RuntimeException>sneakyThrow(throwable);
        }

        return result;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw.
        throw (T) throwable;
    }
}
