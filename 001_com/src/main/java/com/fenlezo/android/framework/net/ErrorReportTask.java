/*
 * Reports a failed GET to its callback with status 601 for an unknown host or 600 for any other
 * exception, and the exception message as the body.
 */
package com.fenlezo.android.framework.net;

import java.net.UnknownHostException;

class ErrorReportTask
  implements Runnable
{
  final GetRequestTask task;
  final Exception error;

  ErrorReportTask(GetRequestTask task, Exception error)
  {
    this.task = task;
    this.error = error;
  }

  @Override
  public void run()
  {
    // Both codes lie outside the range HTTP uses for statuses, so a callback can tell them apart
    // from real server replies.
    int statusCode = 600;
    if ((this.error instanceof UnknownHostException))
      statusCode = 601;
    this.task.callback.onResponse(statusCode, this.error.getMessage());
  }
}
