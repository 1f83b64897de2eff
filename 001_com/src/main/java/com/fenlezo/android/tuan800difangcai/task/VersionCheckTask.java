/*
 * Checks for a newer client version in the background and prompts the user on the UI thread. When
 * showProgress is set, the constructor builds a cancellable progress dialog and onPreExecute shows
 * it; cancelling the dialog cancels the task through DialogCancelListener. doInBackground fetches
 * the configuration URL and parses it into a partner record. onPostExecute dismisses the dialog
 * and then shows one of two things: an update prompt whose positive button starts the download
 * through DialogOkListener, or, only when showProgress is set, a toast saying the client is up to
 * date.
 */
package com.fenlezo.android.tuan800difangcai.task;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.framework.update.RemoteStableVersion;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.config.ApiUrls;

class VersionCheckTask extends AsyncTask<Void, Void, RemoteStableVersion.Partner> {

    private boolean showProgress;

    private ProgressDialog progressDialog;

    /**
     * Package-private so that DialogOkListener can pass it on to the download.
     */
    Context context;

    public VersionCheckTask(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;

        if (this.showProgress) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogCancelListener(this));
        }
    }

    protected RemoteStableVersion.Partner fetchPartner(Void... params) {
        RemoteStableVersion.Partner partner = null;
        try {
            String result = ServiceManager.getNetworkService().getString(ApiUrls.CHECK_CONFIG_URL);
            System.out.println("result = " + result);
            // Any network or parse exception leaves partner null, which showResult handles the
            // same as no update found.
            partner = ServiceManager.getUpdateService().parsePartner(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return partner;
    }

    protected void showResult(RemoteStableVersion.Partner partner) {
        if (progressDialog != null && showProgress) {
            progressDialog.dismiss();
        }

        if (partner != null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("版本升级");
            // Escaped backslash-n sequences in the description become real line breaks.
            builder.setMessage(partner.description.replace("\\n", "\n"));
            builder.setPositiveButton(R.string.update_now, new DialogOkListener(this));
            // A null listener lets the negative button simply close the dialog.
            builder.setNegativeButton(R.string.update_later, null);

            builder.show();
        } else {
            // A check started without progress stays silent when no update is found.
            if (showProgress) {
                Toast.makeText(context, "已经是最新版本了", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected RemoteStableVersion.Partner doInBackground(Void... params) {
        return fetchPartner(params);
    }

    @Override
    protected void onPostExecute(RemoteStableVersion.Partner partner) {
        showResult(partner);
    }

    @Override
    protected void onPreExecute() {
        if (progressDialog != null && showProgress) {
            progressDialog.setMessage("检测中...");
            progressDialog.show();
        }
    }
}
