package com.fenlezo.android.framework.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fenlezo.android.framework.file.FileHelper;
import com.fenlezo.android.framework.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class FileDownload
{
  private Context context;
  private static int BUFFER_SIZE = 4096;

  public FileDownload()
  {
  }

  public FileDownload(Context paramContext)
  {
    this.context = paramContext;
  }

  private void sendProgress(Handler paramHandler, int paramInt1, int paramInt2)
  {
    if (paramHandler != null)
    {
      Message localMessage = new Message();
      localMessage.what = paramInt2;
      localMessage.arg1 = paramInt1;
      paramHandler.sendMessage(localMessage);
    }
  }

  final void downloadFile(String paramString1, String paramString2, Handler paramHandler)
    throws IOException
  {
    int i = 0;
    HttpURLConnection localHttpURLConnection = null;
    InputStream localInputStream1 = null;
    FileOutputStream localFileOutputStream = null;
    try
    {
      URL localURL = new URL(paramString1);
      localHttpURLConnection = (HttpURLConnection)localURL.openConnection();
      localHttpURLConnection.connect();
      int j = localHttpURLConnection.getContentLength();
      if (j == -1)
      {
        sendProgress(paramHandler, 0, 3);
        return;
      }
      localInputStream1 = localHttpURLConnection.getInputStream();
      if (this.context == null)
        localFileOutputStream = new FileOutputStream(paramString2, false);
      else
        // World-readable; only this application can write it.
        localFileOutputStream = this.context.openFileOutput(paramString2, Context.MODE_WORLD_READABLE);
      byte[] arrayOfByte = new byte[BUFFER_SIZE];
      sendProgress(paramHandler, 0, 0);
      int k = 0;
      while (true)
      {
        int m = localInputStream1.read(arrayOfByte);
        if (m <= 0)
          break;
        localFileOutputStream.write(arrayOfByte, 0, m);
        k += m;
        int percent = (int)(k * 100L / j);
        // Report progress in steps of about ten percent.
        if ((i != 0) && (percent - 10 <= i))
          continue;
        i += 10;
        sendProgress(paramHandler, percent, 1);
      }
      sendProgress(paramHandler, (int)(k * 100L / j), 2);
    }
    catch (MalformedURLException localMalformedURLException)
    {
      LogUtil.logException(localMalformedURLException);
      sendProgress(paramHandler, 0, 3);
    }
    catch (SocketTimeoutException localSocketTimeoutException)
    {
      LogUtil.logException(localSocketTimeoutException);
      sendProgress(paramHandler, 0, 3);
    }
    catch (IOException localIOException)
    {
      LogUtil.logException(localIOException);
      sendProgress(paramHandler, 0, 3);
    }
    finally
    {
      if (localHttpURLConnection != null)
        localHttpURLConnection.disconnect();
      if (localInputStream1 != null)
        localInputStream1.close();
      if (localFileOutputStream != null)
        localFileOutputStream.close();
    }
  }

  public void download(String paramString1, String paramString2, Handler paramHandler)
  {
    if (new File(paramString2).exists())
      FileHelper.deletePath(paramString2);
    new Thread(new DownloadRunnable(this, paramString1, paramString2, paramHandler)).start();
  }
}
