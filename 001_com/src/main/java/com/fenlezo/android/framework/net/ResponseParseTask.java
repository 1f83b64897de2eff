/*
 * Runs on the handler's thread with a response whose body GetRequestTask has already buffered. It
 * decodes the body, gunzipping it when Content-Encoding says gzip, and passes the status and text
 * to the callback. Any status, not only 200, goes through with its body.
 */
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

  ResponseParseTask(GetRequestTask task, HttpResponse response)
  {
    this.task = task;
    this.response = response;
  }

  @Override
  public void run()
  {
    HttpEntity entity = this.response.getEntity();
    int statusCode = this.response.getStatusLine().getStatusCode();
    Header contentEncoding = this.response.getFirstHeader("Content-Encoding");
    String result;
    try
    {
      // The gzip check ignores case; any other or absent encoding is read as plain text.
      if ((contentEncoding != null) && ("gzip".equalsIgnoreCase(contentEncoding.getValue())))
        result = StringUtil.readString(new GZIPInputStream(entity.getContent()));
      else
        result = EntityUtils.toString(entity);
    }
    catch (IOException e)
    {
      LogUtil.logException(e);
      // A decoding failure is reported as 600 with the exception message, the same code
      // ErrorReportTask uses for transport errors.
      statusCode = 600;
      result = e.getMessage();
    }
    this.task.callback.onResponse(statusCode, result);
  }
}
