/*
 * Click handler that calls the feedback activity's submitFeedback on every click, whichever view
 * was clicked.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitFeedback();
	}
}
