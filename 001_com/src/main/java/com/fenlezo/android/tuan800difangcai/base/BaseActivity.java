/*
 * Closes the current screen with finish, then plays push_right_out as its exit, with no enter
 * animation for the screen underneath.
 */
package com.fenlezo.android.tuan800difangcai.base;

import android.app.Activity;

import com.fenlezo.android.tuan800difangcai.R;

/**
 * Base of every screen.
 */
public class BaseActivity extends Activity {

	/**
	 * Leaves this screen, sliding it out to the right.
	 */
	public void goBack() {
		finish();
		overridePendingTransition(0, R.anim.push_right_out);
	}
}
