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

  GetRequestTask(NetworkService paramNetworkService, String paramString, Handler paramHandler, NetworkService.ICallback paramICallback)
  {
    this.service = paramNetworkService;
    this.url = paramString;
    this.handler = paramHandler;
    this.callback = paramICallback;
  }

  @Override
  public void run()
  {
    try
    {
      HttpGet localHttpGet = new HttpGet(this.url);
      localHttpGet.addHeader("Accept-Encoding", "gzip");
      if ("hui800".equals(Config.clientTag))
        localHttpGet.addHeader("Referer", this.service.buildReferer());
      HttpResponse localHttpResponse = this.service.httpClient.execute(localHttpGet);
      // The body is read here, so the handler's thread gets it from memory and not the network.
      localHttpResponse.setEntity(new BufferedHttpEntity(localHttpResponse.getEntity()));
      this.handler.post(new ResponseParseTask(this, localHttpResponse));
      return;
    }
    catch (Exception localException)
    {
      LogUtil.logException(localException);
      this.handler.post(new ErrorReportTask(this, localException));
    }
  }
}
