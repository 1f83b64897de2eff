/*
 * Runs background work while a cancellable progress dialog shows a message from a string resource,
 * created in onPreExecute. A non-null result goes to the subclass's onSuccess, while a null result
 * or a cancel shows the toast resource. Cancelling the dialog cancels the task through
 * DialogCancelListener, and any progress update dismisses the dialog and cancels the task.
 */
package com.fenlezo.android.tuan800difangcai.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

public abstract class ProgressTask extends AsyncTask {

	protected Context context;

	private ProgressDialog progressDialog;

	private int messageResId;

	private int toastResId;

	public ProgressTask(Context context, int messageResId,  int toastResId) {
		this.context = context;
		this.messageResId = messageResId;
		this.toastResId = toastResId;
	}
	protected void showToast(){
		Toast.makeText(context, toastResId, 2000).show();
	}
	public abstract void onSuccess(Object result);

	@Override
	public void onCancelled() {
		showToast();
		super.onCancelled();
	}

	@Override
	public void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (null != progressDialog) {
			progressDialog.dismiss();
		}
		if (null != result) {
			onSuccess(result);
		} else {
			showToast();
		}
	}

	@Override
	public void onPreExecute() {
		String msg = context.getString(messageResId);
		progressDialog = ProgressDialog.show(context, "", msg, true, true,
				new DialogCancelListener(this));
		super.onPreExecute();
	}

	/**
	 * Because onProgressUpdate routes here, calling publishProgress from the background work acts
	 * as an abort.
	 */
	public void dismissAndCancel(Object... values) {
		this.cancel(true);
		if (null != progressDialog) {
			progressDialog.dismiss();
		}
		super.onProgressUpdate(values);
	}

	@Override
	public void onProgressUpdate(Object[] values) {
		dismissAndCancel(values);
	}
}
