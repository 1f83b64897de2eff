package com.fenlezo.android.framework.data;

import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.framework.util.StringUtil;

import java.util.zip.GZIPInputStream;

import lombok.SneakyThrows;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

public class HttpGetProducer extends AbstractProducer {

	/**
	 * The default decision caches for 3,600,000 ms, one hour. A decision set on the request
	 * replaces it.
	 */
	public HttpGetProducer() {
		cacheDecision = new HttpExpiresCache();
		((KeyValueCache) cacheDecision).setTtl(3600000L);
	}

	@Override
	@SneakyThrows
	protected String fetch(Object... params) {
		String body = null;
		// params[0] must be a String URL, and the other params are ignored.
		if (params == null || params.length == 0 || !(params[0] instanceof String)) {
			throw new IllegalArgumentException("HttpGet need a string param as url.");
		}
		String url = params[0].toString();
		String lastModified = null;
		// The cached Last-Modified is sent so the server can answer 304. It is kept under the
		// producer key, as put stores the body.
		if (cacheDecision instanceof HttpExpiresCache) {
			lastModified = ((HttpExpiresCache) cacheDecision).loadLastModified(key);
		}
		HttpResponse response = ServiceManager.getNetworkService().getWithIfModified(url, lastModified);
		int statusCode = response.getStatusLine().getStatusCode();
		if (HttpStatus.SC_OK == statusCode) {
			HttpEntity entity = response.getEntity();
			Header encoding = response.getFirstHeader("Content-Encoding");

			// The body is decompressed here only when Content-Encoding is gzip.
			if (encoding != null && "gzip".equalsIgnoreCase(encoding.getValue())) {
				body = StringUtil.readString(new GZIPInputStream(entity.getContent()));
			} else {
				body = EntityUtils.toString(entity);
			}
			// Held in the cache object, then written by put after fetch returns.
			if (cacheDecision instanceof HttpExpiresCache) {
				Header lastModifiedHeader = response.getFirstHeader("Last-Modified");
				if (lastModifiedHeader != null) {
					((HttpExpiresCache) cacheDecision).setLastModified(lastModifiedHeader.getValue());
				}
			}
		} else if (HttpStatus.SC_NOT_MODIFIED == statusCode) {
			// 304 Not Modified: no body is returned, so the cached one is used again
			body = (String) cacheDecision.getStale(key);
		}
		else{
			// Any other status fails the future, once its body is read so the connection goes back
			// to the pool. @SneakyThrows lets this checked exception through without a throws clause.
			if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
			throw new Exception("Network exception.");
		}
		return body;
	}
}
