package com.fenlezo.android.framework.net;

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
  DefaultHttpClient httpClient;
  private ExecutorService executor = Executors.newFixedThreadPool(5);

  public NetworkService()
  {
    BasicHttpParams localBasicHttpParams = new BasicHttpParams();
    HttpConnectionParams.setConnectionTimeout(localBasicHttpParams, 30000);
    HttpConnectionParams.setSoTimeout(localBasicHttpParams, 60000);
    SchemeRegistry localSchemeRegistry = new SchemeRegistry();
    localSchemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
    ThreadSafeClientConnManager localThreadSafeClientConnManager = new ThreadSafeClientConnManager(localBasicHttpParams, localSchemeRegistry);
    this.httpClient = new DefaultHttpClient(localThreadSafeClientConnManager, localBasicHttpParams);
  }

  private void addFormParams(HttpPost paramHttpPost, Map paramMap)
    throws UnsupportedEncodingException
  {
    if ((paramMap != null) && (paramMap.size() > 0))
    {
      ArrayList localArrayList = new ArrayList();
      Iterator localIterator = paramMap.keySet().iterator();
      while (localIterator.hasNext())
      {
        String str1 = (String)localIterator.next();
        String str2 = (String)paramMap.get(str1);
        localArrayList.add(new BasicNameValuePair(str1, str2));
      }
      paramHttpPost.setEntity(new UrlEncodedFormEntity(localArrayList, "UTF-8"));
    }
  }

  final String buildReferer()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    String str = String.valueOf(new Date().getTime()).substring(0, 10);
    localStringBuffer.append("mts=").append(str).append(";minf=").append(md5Hex(str + "REFERER_SALT"));
    return localStringBuffer.toString();
  }

  private void applyProxy()
  {
    if (Config.useProxy)
    {
      NetworkInfo localNetworkInfo = ((ConnectivityManager)Application.getInstance().getSystemService("connectivity")).getActiveNetworkInfo();
      try
      {
        if (localNetworkInfo.getType() == 0)
        {
          String str = Proxy.getDefaultHost();
          int i = Proxy.getDefaultPort();
          if (i == -1)
            i = 80;
          if (str != null)
          {
            HttpHost localHttpHost = new HttpHost(str, i, "http");
            this.httpClient.getParams().setParameter("http.route.default-proxy", localHttpHost);
          }
          else
          {
            this.httpClient.getParams().removeParameter("http.route.default-proxy");
          }
        }
      }
      catch (Exception localException)
      {
        LogUtil.logException(localException);
      }
    }
  }

  private static String md5Hex(String paramString)
  {
    char[] arrayOfChar = { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102 };
    try
    {
      MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
      localMessageDigest.update(paramString.getBytes());
      byte[] arrayOfByte = localMessageDigest.digest();
      char[] arrayOfChar1 = new char[32];
      int i = 0;
      for (int j = 0; j < 16; j++)
      {
        int k = arrayOfByte[j];
        int m = i + 1;
        arrayOfChar1[i] = arrayOfChar[(0xF & k >>> 4)];
        i = m + 1;
        arrayOfChar1[m] = arrayOfChar[(k & 0xF)];
      }
      String str = new String(arrayOfChar1);
      return str;
    }
    catch (Exception localException)
    {
      LogUtil.logException(localException);
    }
    return "";
  }

  public String postForm(String paramString, Map paramMap)
  {
    applyProxy();
    String str = null;
    try
    {
      HttpPost localHttpPost = new HttpPost(paramString);
      addFormParams(localHttpPost, paramMap);
      HttpResponse localHttpResponse = this.httpClient.execute(localHttpPost);
      if (localHttpResponse != null)
        str = EntityUtils.toString(localHttpResponse.getEntity());
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      LogUtil.logException(localUnsupportedEncodingException);
      return str;
    }
    catch (Exception localException)
    {
      LogUtil.logException(localException);
    }
    return str;
  }

  public HttpResponse getWithIfModified(String paramString1, String paramString2)
    throws IOException
  {
    applyProxy();
    HttpGet localHttpGet = new HttpGet(paramString1);
    localHttpGet.addHeader("Accept-Encoding", "gzip");
    if ("hui800".equals(Config.clientTag))
      localHttpGet.addHeader("Referer", buildReferer());
    if (!StringUtil.isEmpty(paramString2))
      localHttpGet.addHeader("If-Modified-Since", paramString2);
    return this.httpClient.execute(localHttpGet);
  }

  public DefaultHttpClient getClient()
  {
    applyProxy();
    return this.httpClient;
  }

  public void prefetch(String paramString)
  {
    applyProxy();
    this.executor.execute(new PrefetchRequestTask(this, paramString));
  }

  public void getAsync(String paramString, ICallback paramICallback)
  {
    applyProxy();
    if (paramICallback != null)
    {
      Handler localHandler = new Handler();
      this.executor.execute(new GetRequestTask(this, paramString, localHandler, paramICallback));
      return;
    }
    prefetch(paramString);
  }

  public HttpResponse get(String paramString)
    throws IOException
  {
    applyProxy();
    HttpGet localHttpGet = new HttpGet(paramString);
    localHttpGet.addHeader("Accept-Encoding", "gzip");
    if ("hui800".equals(Config.clientTag))
      localHttpGet.addHeader("Referer", buildReferer());
    return this.httpClient.execute(localHttpGet);
  }

  public String getString(String paramString)
  {
    try
    {
      HttpResponse localHttpResponse = get(paramString);
      if ((localHttpResponse != null) && (localHttpResponse.getStatusLine().getStatusCode() == 200))
      {
        HttpEntity localHttpEntity = localHttpResponse.getEntity();
        Header localHeader = localHttpResponse.getFirstHeader("Content-Encoding");
        if ((localHeader != null) && ("gzip".equalsIgnoreCase(localHeader.getValue())))
          return StringUtil.readString(new GZIPInputStream(localHttpEntity.getContent()));
        return EntityUtils.toString(localHttpEntity);
      }
      if ((localHttpResponse != null) && (localHttpResponse.getEntity() != null))
        localHttpResponse.getEntity().consumeContent();
      throw new NetworkException(this, 600, "status");
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable)
    throws T
  {
    throw (T)paramThrowable;
  }

  public abstract interface ICallback
  {
    public abstract void onResponse(int paramInt, String paramString);
  }

  public static class NetworkException extends Exception
  {
    public int statusCode = 600;
    final NetworkService service;

    public NetworkException(NetworkService paramNetworkService, int paramInt, String paramString)
    {
      super(paramString);
      this.service = paramNetworkService;
      this.statusCode = paramInt;
    }
  }
}
