/*
 * Click listener that forwards each click on its view to the given FeedbackActivity's
 * submitFeedback.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackClickListener(FeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitFeedback();
	}
}
