/*
 * Wraps one shared HTTP client and a five-thread pool. get, getWithIfModified, getString and
 * postForm run on the caller's thread. getAsync and prefetch hand work to the pool; getAsync's
 * callback comes back through a Handler created on the calling thread. Each public entry first
 * calls applyProxy, which updates the client's default proxy from the device's mobile network
 * settings when Config.useProxy is set. The package-level tasks reuse httpClient and buildReferer,
 * so every request shares one connection pool.
 */
package com.fenlezo.android.framework.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Handler;

import com.fenlezo.android.framework.Application;
import com.fenlezo.android.framework.Config;
import com.fenlezo.android.framework.util.LogUtil;
import com.fenlezo.android.framework.util.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class NetworkService
{
  /**
   * The thread-safe connection manager lets the pool threads and callers use this one client at
   * the same time.
   */
  DefaultHttpClient httpClient;
  /**
   * At most five background requests run at once; more wait in the executor's queue.
   */
  private ExecutorService executor = Executors.newFixedThreadPool(5);

  public NetworkService()
  {
    BasicHttpParams params = new BasicHttpParams();
    // Allows 30 seconds to connect and 60 seconds of silence while reading.
    HttpConnectionParams.setConnectionTimeout(params, 30000);
    HttpConnectionParams.setSoTimeout(params, 60000);
    SchemeRegistry schemeRegistry = new SchemeRegistry();
    // Only the http scheme is registered, on default port 80.
    schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
    ThreadSafeClientConnManager connectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);
    this.httpClient = new DefaultHttpClient(connectionManager, params);
  }

  /**
   * Keys and values are cast to String and sent as a UTF-8 URL-encoded body; a null or empty map
   * leaves the post with no entity.
   */
  private void addFormParams(HttpPost post, Map form)
    throws UnsupportedEncodingException
  {
    if ((form != null) && (form.size() > 0))
    {
      ArrayList pairs = new ArrayList();
      Iterator it = form.keySet().iterator();
      while (it.hasNext())
      {
        String name = (String)it.next();
        String value = (String)form.get(name);
        pairs.add(new BasicNameValuePair(name, value));
      }
      post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
    }
  }

  /**
   * Builds "mts=<seconds>;minf=<32 hex digits>", where the digest covers the seconds text followed
   * by a fixed suffix.
   */
  final String buildReferer()
  {
    StringBuffer referer = new StringBuffer();
    // A 13-digit millisecond value keeps its first ten digits, which are the whole seconds.
    String seconds = String.valueOf(new Date().getTime()).substring(0, 10);
    referer.append("mts=").append(seconds).append(";minf=").append(md5Hex(seconds + "REFERER_SALT"));
    return referer.toString();
  }

  private void applyProxy()
  {
    if (Config.useProxy)
    {
      // With no active network this yields null, and the type check below throws; the catch logs
      // it and leaves the proxy setting as it was.
      NetworkInfo networkInfo = ((ConnectivityManager)Application.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      try
      {
        // On non-mobile networks nothing is changed, so a proxy set earlier stays on the client.
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
        {
          String proxyHost = Proxy.getDefaultHost();
          int proxyPort = Proxy.getDefaultPort();
          // -1 means the system has no port, so 80 is used.
          if (proxyPort == -1)
            proxyPort = 80;
          if (proxyHost != null)
          {
            HttpHost proxy = new HttpHost(proxyHost, proxyPort, "http");
            this.httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
          }
          else
          {
            // A mobile network with no default host clears any earlier proxy.
            this.httpClient.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
          }
        }
      }
      catch (Exception e)
      {
        LogUtil.logException(e);
      }
    }
  }

  /**
   * Returns the MD5 digest of the text's default-charset bytes as 32 lowercase hex characters, or
   * an empty string if hashing fails.
   */
  private static String md5Hex(String text)
  {
    char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    try
    {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      md5.update(text.getBytes());
      byte[] digest = md5.digest();
      char[] hex = new char[32];
      int pos = 0;
      for (int j = 0; j < 16; j++)
      {
        int b = digest[j];
        int lowPos = pos + 1;
        // Each byte becomes two characters, high nibble first: byte -85 (0xAB) shifts to
        // 0x0FFFFFFA, masks to 0xA and gives 'a', then 'b'.
        hex[pos] = hexDigits[(0xF & b >>> 4)];
        pos = lowPos + 1;
        hex[lowPos] = hexDigits[(b & 0xF)];
      }
      return new String(hex);
    }
    catch (Exception e)
    {
      LogUtil.logException(e);
    }
    return "";
  }

  /**
   * Returns the response body as text, or null on any failure; it never throws.
   */
  public String postForm(String url, Map form)
  {
    applyProxy();
    String result = null;
    try
    {
      HttpPost post = new HttpPost(url);
      addFormParams(post, form);
      HttpResponse response = this.httpClient.execute(post);
      if (response != null)
        result = EntityUtils.toString(response.getEntity());
    }
    catch (UnsupportedEncodingException e)
    {
      LogUtil.logException(e);
      return result;
    }
    catch (Exception e)
    {
      LogUtil.logException(e);
    }
    return result;
  }

  /**
   * If-Modified-Since is added only for a non-empty value. The caller gets the raw response and
   * must read or consume its entity to free the pooled connection.
   */
  public HttpResponse getWithIfModified(String url, String lastModified)
    throws IOException
  {
    applyProxy();
    HttpGet request = new HttpGet(url);
    request.addHeader("Accept-Encoding", "gzip");
    if ("hui800".equals(Config.clientTag))
      request.addHeader("Referer", buildReferer());
    if (!StringUtil.isEmpty(lastModified))
      request.addHeader("If-Modified-Since", lastModified);
    return this.httpClient.execute(request);
  }

  public DefaultHttpClient getClient()
  {
    applyProxy();
    return this.httpClient;
  }

  public void prefetch(String url)
  {
    applyProxy();
    this.executor.execute(new PrefetchRequestTask(this, url));
  }

  /**
   * new Handler() binds to the calling thread, which therefore needs a Looper. A null callback
   * turns the call into a prefetch, since no one would receive the result.
   */
  public void getAsync(String url, ICallback callback)
  {
    applyProxy();
    if (callback != null)
    {
      Handler handler = new Handler();
      this.executor.execute(new GetRequestTask(this, url, handler, callback));
      return;
    }
    prefetch(url);
  }

  /**
   * The body is returned undecoded even if gzip-encoded; getString does that decoding.
   */
  public HttpResponse get(String url)
    throws IOException
  {
    applyProxy();
    HttpGet request = new HttpGet(url);
    request.addHeader("Accept-Encoding", "gzip");
    if ("hui800".equals(Config.clientTag))
      request.addHeader("Referer", buildReferer());
    return this.httpClient.execute(request);
  }

  /**
   * On status 200, returns the body, gunzipped when Content-Encoding says gzip. Any other status
   * consumes the body to free the connection and throws NetworkException 600. Every Throwable,
   * checked ones included, is rethrown though none is declared.
   */
  public String getString(String url)
  {
    try
    {
      HttpResponse response = get(url);
      if ((response != null) && (response.getStatusLine().getStatusCode() == 200))
      {
        HttpEntity entity = response.getEntity();
        Header contentEncoding = response.getFirstHeader("Content-Encoding");
        if ((contentEncoding != null) && ("gzip".equalsIgnoreCase(contentEncoding.getValue())))
          return StringUtil.readString(new GZIPInputStream(entity.getContent()));
        return EntityUtils.toString(entity);
      }
      if ((response != null) && (response.getEntity() != null))
        response.getEntity().consumeContent();
      throw new NetworkException(this, 600, "status");
    }
    catch (Throwable t)
    {
      // sneakyThrow never returns; writing throw lets the compiler treat this line as the end of
      // the method.
      throw sneakyThrow(t);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
    throws T
  {
    // The cast is erased, so t is thrown unchanged.
    throw (T)t;
  }

  /**
   * For getAsync, receives the HTTP status, or 600 or 601, with the body or error message, on the
   * Handler's thread.
   */
  public abstract interface ICallback
  {
    public abstract void onResponse(int statusCode, String result);
  }

  public static class NetworkException extends Exception
  {
    /**
     * The constructor always overwrites this initial 600.
     */
    public int statusCode = 600;
    final NetworkService service;

    public NetworkException(NetworkService service, int statusCode, String message)
    {
      super(message);
      this.service = service;
      this.statusCode = statusCode;
    }
  }
}
