/*
 * Runs a GET on NetworkService's executor and delivers the outcome through the handler. On success
 * the body is buffered and a ResponseParseTask is posted. On any exception an ErrorReportTask is
 * posted instead, so the callback runs once, on the handler's thread.
 */
package com.fenlezo.android.framework.net;

import android.os.Handler;

import com.fenlezo.android.framework.Config;
import com.fenlezo.android.framework.util.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;

class GetRequestTask
  implements Runnable
{
  final NetworkService service;
  final NetworkService.ICallback callback;
  final String url;
  final Handler handler;

  GetRequestTask(NetworkService service, String url, Handler handler, NetworkService.ICallback callback)
  {
    this.service = service;
    this.url = url;
    this.handler = handler;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    try
    {
      HttpGet request = new HttpGet(this.url);
      request.addHeader("Accept-Encoding", "gzip");
      // The Referer is built for each request so that it carries the current seconds value.
      if ("hui800".equals(Config.clientTag))
        request.addHeader("Referer", this.service.buildReferer());
      HttpResponse response = this.service.httpClient.execute(request);
      // The body is read here, so the handler's thread gets it from memory and not the network.
      response.setEntity(new BufferedHttpEntity(response.getEntity()));
      this.handler.post(new ResponseParseTask(this, response));
      return;
    }
    catch (Exception e)
    {
      LogUtil.logException(e);
      this.handler.post(new ErrorReportTask(this, e));
    }
  }
}
