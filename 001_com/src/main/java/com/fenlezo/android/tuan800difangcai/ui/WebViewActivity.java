/*
 * Screen hosting a JavaScript-enabled WebView with back, forward and reload buttons and a progress
 * bar. The buttons route to onClick by view id. Three helper objects receive this activity and
 * reach its protected fields. WebViewNavigationClient restyles the back and forward icons after
 * each page, WebViewProgressClient shows or hides the progress bar, and WebViewDownloadListener
 * receives download requests. onCreate loads no URL itself.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.base.BaseActivity;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.BaseCustomTitleView;

public class WebViewActivity extends BaseActivity implements OnClickListener {
	protected WebView webView;
	protected ProgressBar progressBar;
	protected ImageView backButton;
	protected ImageView forwardButton;
	protected ImageView reloadButton;
	protected ViewFlipper viewFlipper;
	protected BaseCustomTitleView titleView;

	@Override
	public void onClick(View view) {
		// Back and forward act only when history allows them.
		switch (view.getId()) {
		case R.id.back:
			if (webView.canGoBack()) {
				webView.goBack();
			}
			break;
		case R.id.forward:
			if (webView.canGoForward()) {
				webView.goForward();
			}
			break;
		case R.id.reload:
			// Reload runs with no history check, unlike back and forward.
			webView.reload();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		titleView = (BaseCustomTitleView) findViewById(R.id.web_title_view);
		webView = (WebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.web_progress);
		backButton = (ImageView) findViewById(R.id.back);
		forwardButton = (ImageView) findViewById(R.id.forward);
		reloadButton = (ImageView) findViewById(R.id.reload);
		viewFlipper = (ViewFlipper) findViewById(R.id.flip);
		backButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		reloadButton.setOnClickListener(this);
		webView.setVerticalScrollBarEnabled(false);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Each helper gets this activity, and its callbacks read the views found above.
		webView.setWebViewClient(new WebViewNavigationClient(this));
		webView.setWebChromeClient(new WebViewProgressClient(this));
		webView.setDownloadListener(new WebViewDownloadListener(this));
	}

}
