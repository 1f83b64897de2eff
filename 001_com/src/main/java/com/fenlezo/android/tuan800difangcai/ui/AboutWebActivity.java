/*
 * Web page screen opened from the about screen: it reads the title and url extras, shows the title
 * with a back button, and loads the url into the inherited web view.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.fenlezo.android.tuan800difangcai.R;

/**
 * 关于我们中的网页浏览
 */
public class AboutWebActivity extends WebViewActivity {


	private String title;
	private String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				title = extras.getString("title");
				url = extras.getString("url");
			}
		}
		// Must run after the extras are read because it shows title; missing extras leave both
		// title and url null.
		initTitleBar();
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through goBack; other keys get their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	private void initTitleBar() {
		titleView.setTitle(title);
		titleView.getLeftView().setVisibility(View.VISIBLE);
		titleView.getLeftView().setText("返回");
		titleView.getLeftView().setBackgroundResource(R.drawable.back_arrow);
		titleView.getLeftView().setOnClickListener(new AboutClickListener(this));
	}

}
