/*
 * Click handler that returns from the about web screen by calling its goBack on every click.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
	final AboutWebActivity activity;

	AboutClickListener(AboutWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.goBack();
	}
}
