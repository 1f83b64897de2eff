package com.fenlezo.android.tuan800difangcai.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.fenlezo.android.framework.util.StringUtil;

/**
 * Takes a string of phone numbers and shows a context dialog allowing the user
 * to select which number to call.
 * 
 */
public class PhoneDialogHelper {
	/**
	 * Takes a string of phone number(s) and pops up a dialog to allow the user
	 * to select the desired number to call.
	 * 
	 * @param context the context to pop dialog from
	 * @param numbers the string contains numbers separated by whitespace
	 */
	public static void showPhoneChoices(Context context, String numbers) {
		if (!StringUtil.isEmpty(numbers)) {

			// Numbers are separated by any run of whitespace.
			String[] phoneNumbers = numbers.split("\\s+");

			// phone number list adjustment
			String preNumber = "";
			for (int i = 0; i < phoneNumbers.length; i++) {
				// firstItem is a complete phone number
				if (i == 0 && phoneNumbers[0].contains("-")) {
					// Keeps the area code up to and including the first '-'; "010-12345678
					// 87654321" turns the second into "010-87654321".
					preNumber = phoneNumbers[i].substring(0,
							phoneNumbers[i].indexOf("-") + 1);
				} else {
					// only finish the pre-number, no "-" inside
					if (i != 0 && !phoneNumbers[i].contains("-")) {
						phoneNumbers[i] = preNumber + phoneNumbers[i];
					}
				}
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("拨打电话");
			// -1 preselects no row. The listener gets the adjusted array.
			builder.setSingleChoiceItems(phoneNumbers, -1, new DialOnClickListener(phoneNumbers, context));
			builder.show();
		}
	}
}
