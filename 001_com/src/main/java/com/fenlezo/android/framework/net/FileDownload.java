/*
 * Downloads a URL into a file on a new thread and reports through Handler messages: what 0 at
 * start, 1 for progress with the percent in arg1, 2 when done, and 3 on failure or unknown length.
 * With a Context, savePath is a file name passed to openFileOutput; without one, it is a plain
 * file path that gets overwritten. download clears any old file on the caller's thread before
 * starting the worker.
 */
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

  public FileDownload(Context context)
  {
    this.context = context;
  }

  /**
   * With no handler, progress goes unreported; each call sends a fresh Message.
   */
  private void sendProgress(Handler handler, int percent, int step)
  {
    if (handler != null)
    {
      Message msg = new Message();
      msg.what = step;
      msg.arg1 = percent;
      handler.sendMessage(msg);
    }
  }

  final void downloadFile(String url, String savePath, Handler handler)
    throws IOException
  {
    int reported = 0;
    HttpURLConnection connection = null;
    InputStream input = null;
    FileOutputStream output = null;
    try
    {
      connection = (HttpURLConnection)new URL(url).openConnection();
      connection.connect();
      int contentLength = connection.getContentLength();
      // Without a Content-Length no percent can be computed, so this reports step 3 and returns
      // before the body is opened.
      if (contentLength == -1)
      {
        sendProgress(handler, 0, 3);
        return;
      }
      input = connection.getInputStream();
      if (this.context == null)
        output = new FileOutputStream(savePath, false);
      else
        // World-readable; only this application can write it.
        output = this.context.openFileOutput(savePath, Context.MODE_WORLD_READABLE);
      byte[] buffer = new byte[BUFFER_SIZE];
      sendProgress(handler, 0, 0);
      int total = 0;
      while (true)
      {
        int count = input.read(buffer);
        // read returns -1 at end of stream; a count of 0 is also treated as the end.
        if (count <= 0)
          break;
        output.write(buffer, 0, count);
        total += count;
        // The long arithmetic keeps total times 100 from overflowing an int, which would happen
        // past about 21 MB.
        int percent = (int)(total * 100L / contentLength);
        // Report progress in steps of about ten percent.
        if ((reported != 0) && (percent - 10 <= reported))
          continue;
        // reported goes up by ten per message, not to the current percent. With 4096-byte reads of
        // a 100000-byte file, messages go out at 4, 24, 32 and 45 percent. After a large jump,
        // several reads in a row may report until reported catches up.
        reported += 10;
        sendProgress(handler, percent, 1);
      }
      // The final percent equals 100 when total matches contentLength.
      sendProgress(handler, (int)(total * 100L / contentLength), 2);
    }
    catch (MalformedURLException e)
    {
      LogUtil.logException(e);
      sendProgress(handler, 0, 3);
    }
    catch (SocketTimeoutException e)
    {
      LogUtil.logException(e);
      sendProgress(handler, 0, 3);
    }
    catch (IOException e)
    {
      LogUtil.logException(e);
      sendProgress(handler, 0, 3);
    }
    finally
    {
      if (connection != null)
        connection.disconnect();
      if (input != null)
        input.close();
      if (output != null)
        output.close();
    }
  }

  public void download(String url, String savePath, Handler handler)
  {
    // Runs on the caller's thread, so the old file is gone before the worker thread starts
    // writing.
    if (new File(savePath).exists())
      FileHelper.deletePath(savePath);
    new Thread(new DownloadRunnable(this, url, savePath, handler)).start();
  }
}
