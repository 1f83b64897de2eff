package com.fenlezo.android.framework.net;

import com.fenlezo.android.framework.util.LogUtil;
import com.fenlezo.android.framework.util.StringUtil;

import java.io.IOException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

class ResponseParseTask
  implements Runnable
{
  final GetRequestTask task;
  final HttpResponse response;

  ResponseParseTask(GetRequestTask paramGetRequestTask, HttpResponse paramHttpResponse)
  {
    this.task = paramGetRequestTask;
    this.response = paramHttpResponse;
  }

  @Override
  public void run()
  {
    HttpEntity localHttpEntity = this.response.getEntity();
    int i = this.response.getStatusLine().getStatusCode();
    Header localHeader = this.response.getFirstHeader("Content-Encoding");
    String str;
    try
    {
      if ((localHeader != null) && ("gzip".equalsIgnoreCase(localHeader.getValue())))
        str = StringUtil.readString(new GZIPInputStream(localHttpEntity.getContent()));
      else
        str = EntityUtils.toString(localHttpEntity);
    }
    catch (IOException localIOException)
    {
      LogUtil.logException(localIOException);
      i = 600;
      str = localIOException.getMessage();
    }
    this.task.callback.onResponse(i, str);
  }
}
