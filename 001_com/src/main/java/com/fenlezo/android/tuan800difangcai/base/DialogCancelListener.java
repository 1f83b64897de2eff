/*
 * Cancels the owning ProgressTask, interrupting it, when the user cancels its progress dialog.
 */
package com.fenlezo.android.tuan800difangcai.base;

import android.content.DialogInterface;

class DialogCancelListener  implements DialogInterface.OnCancelListener {
	final ProgressTask owner;

	DialogCancelListener(ProgressTask owner) {
		this.owner = owner;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		owner.cancel(true);
	}
}
