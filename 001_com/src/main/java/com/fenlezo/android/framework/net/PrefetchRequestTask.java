/*
 * Sends a GET from the executor and discards the result: it adds the Referer for "hui800", sends
 * no Accept-Encoding header, reads the body to its end and only logs errors. No callback is ever
 * made.
 */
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

  PrefetchRequestTask(NetworkService service, String url)
  {
    this.service = service;
    this.url = url;
  }

  @Override
  public void run()
  {
    try
    {
      HttpGet request = new HttpGet(this.url);
      if ("hui800".equals(Config.clientTag))
        request.addHeader("Referer", this.service.buildReferer());
      // The response status is ignored; failures thrown by execute are caught below.
      HttpEntity entity = this.service.httpClient.execute(request).getEntity();
      // Reading the body to its end hands the connection back to the pool.
      if (entity != null)
        entity.consumeContent();
      return;
    }
    catch (Exception e)
    {
      LogUtil.logException(e);
    }
  }
}
