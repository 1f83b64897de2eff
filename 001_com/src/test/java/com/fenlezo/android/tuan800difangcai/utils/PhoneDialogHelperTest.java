/*
 * Calls showPhoneChoices with strings of numbers and reads the items of the latest dialog
 * Robolectric recorded. It then clicks one item and checks the dial intent that the activity
 * started.
 */
package com.fenlezo.android.tuan800difangcai.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The numbers after the first take its area code unless they have their own; a choice dials it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneDialogHelperTest {

	/**
	 * One activity per test instance hosts every dialog; each choices() call replaces the latest
	 * dialog.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private CharSequence[] choices(String numbers) {
		PhoneDialogHelper.showPhoneChoices(activity, numbers);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
	}

	@Test
	public void numbersAreCompletedWithTheFirstAreaCode() {
		// An empty string shows no dialog at all, so no latest dialog exists yet.
		PhoneDialogHelper.showPhoneChoices(activity, "");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Spaces and tabs both separate numbers, even mixed; 65052222 and 65053333 take 010 from
		// the first number.
		assertArrayEquals(new String[] { "010-65051111", "010-65052222", "010-65053333" }, choices("010-65051111 65052222\t 65053333"));
		// When the first number has no area code, the others stay bare.
		assertArrayEquals(new String[] { "64161234", "64161235" }, choices("64161234 64161235"));
		// Only the first number's area code fills in: 3 gets 010, even though 021-2 comes before
		// it.
		assertArrayEquals(new String[] { "010-1", "021-2", "010-3" }, choices("010-1 021-2 3"));
		// Item 2 is 010-3; ACTION_DIAL opens the dialer with the tel: URI rather than placing the
		// call.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-3", dial.getDataString());
	}
}
