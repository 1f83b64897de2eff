package com.fenlezo.android.framework.net;

import java.net.UnknownHostException;

class ErrorReportTask
  implements Runnable
{
  final GetRequestTask task;
  final Exception error;

  ErrorReportTask(GetRequestTask paramGetRequestTask, Exception paramException)
  {
    this.task = paramGetRequestTask;
    this.error = paramException;
  }

  @Override
  public void run()
  {
    int statusCode = 600;
    if ((this.error instanceof UnknownHostException))
      statusCode = 601;
    this.task.callback.onResponse(statusCode, this.error.getMessage());
  }
}
