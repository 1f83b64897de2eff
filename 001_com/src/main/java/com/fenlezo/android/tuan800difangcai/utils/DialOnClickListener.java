package com.fenlezo.android.tuan800difangcai.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Click listener for dialog with list of phone numbers to call.
 * 
 */
final class DialOnClickListener implements
		DialogInterface.OnClickListener {

	final String[] phoneNumbers;
	final Context context;

	DialOnClickListener(String[] phoneNumbers, Context context) {
		this.phoneNumbers = phoneNumbers;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();

		// ACTION_DIAL only opens the dialer with the number filled in. which indexes phoneNumbers
		// because the dialog lists this same array.
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + phoneNumbers[which]));

		context.startActivity(intent);
	}

}
