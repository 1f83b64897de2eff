/*
 * Shows a dialog without a title bar that holds a WebView loading url with JavaScript enabled. The
 * dialog is sized from fixed portrait or landscape dimensions scaled by screen density.
 * OAuthWebViewClient reads the package-visible progressDialog to show and hide a loading
 * indicator, and asks listener about each URL the page navigates to, so both must exist before
 * pages load.
 */
package com.fenlezo.android.framework.oauth;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class OAuthDialog extends Dialog {

    // width and height.
    private static final float[] portraitSize = new float[]{280, 420};
    /**
     * Sizes are in density-independent units; onCreate multiplies them by density, so 460 by 260
     * becomes 690 by 390 pixels at density 1.5.
     */
    private static final float[] landscapeSize = new float[]{460, 260};

    // view for dialog.
    private LinearLayout contentLayout;
    private WebView webView;
    ProgressDialog progressDialog;

    IOAuthDialogListener listener;
    private String url;

    // constructor
    protected OAuthDialog(Context context) {
        super(context);
    }

    private void initWebView() {
        // Called from onCreate only after contentLayout exists, because the WebView is added to it
        // at the end; the page starts loading before the dialog content is attached.
        webView = new WebView(getContext());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new OAuthWebViewClient(this));
        webView.loadUrl(url);

        FrameLayout.LayoutParams webViewLayout = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        webView.setLayoutParams(webViewLayout);
        contentLayout.addView(webView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage("Loading...");

        initWebView();


        // get the orientation
        Display display = getWindow().getWindowManager().getDefaultDisplay();


        // get the display metrics for current orientation
        Resources resources = getContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // initiate the dialog size to portrait
        float[] posLayout = portraitSize;

        // if the current device orientation is landscape
        if (display.getWidth() >= display.getHeight()) {
            posLayout = landscapeSize;
        }

        // dialog size base on display density.
        int dialogWidth = (int) (posLayout[0] * displayMetrics.density + 0.5f);
        int dialogHeight = (int) (posLayout[1] * displayMetrics.density + 0.5f);
        addContentView(contentLayout, new FrameLayout.LayoutParams(dialogWidth, dialogHeight));

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
