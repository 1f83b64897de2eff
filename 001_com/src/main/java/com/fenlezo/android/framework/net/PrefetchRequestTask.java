package com.fenlezo.android.framework.net;

import com.fenlezo.android.framework.Config;
import com.fenlezo.android.framework.util.LogUtil;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;

class PrefetchRequestTask
  implements Runnable
{
  final String url;
  final NetworkService service;

  PrefetchRequestTask(NetworkService paramNetworkService, String paramString)
  {
    this.service = paramNetworkService;
    this.url = paramString;
  }

  @Override
  public void run()
  {
    try
    {
      HttpGet localHttpGet = new HttpGet(this.url);
      if ("hui800".equals(Config.clientTag))
        localHttpGet.addHeader("Referer", this.service.buildReferer());
      HttpEntity localHttpEntity = this.service.httpClient.execute(localHttpGet).getEntity();
      // Reading the body to its end hands the connection back to the pool.
      if (localHttpEntity != null)
        localHttpEntity.consumeContent();
      return;
    }
    catch (Exception localException)
    {
      LogUtil.logException(localException);
    }
  }
}
