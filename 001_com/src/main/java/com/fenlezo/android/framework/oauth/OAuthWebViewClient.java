/*
 * Ties a WebView's page events to its OAuthDialog. The dialog's progress indicator shows when a
 * page starts and hides when it finishes or fails, and the dialog's listener decides each
 * navigation.
 */
package com.fenlezo.android.framework.oauth;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/*package*/

class OAuthWebViewClient extends WebViewClient {

    final OAuthDialog dialog;

    /*package*/


    OAuthWebViewClient(OAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        dialog.progressDialog.dismiss();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        dialog.progressDialog.show();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        dialog.progressDialog.dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean overrided = false;
        // A result of 1 or 2 dismisses the dialog and returns true, so the WebView does not load
        // url; any other value lets loading continue.
        int result = dialog.listener.onUrlLoading(view, url);
        switch (result) {
            case 1:
            case 2:
                dialog.dismiss();
                overrided = true;
                break;
        }
        return overrided;
    }

}
