/*
 * Click listener that passes each click on its view to the given AboutActivity's goBack.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.view.View;

class AboutBackListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutBackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goBack();
    }
}
