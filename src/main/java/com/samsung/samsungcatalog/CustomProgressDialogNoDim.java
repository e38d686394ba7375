/*
 * Loading dialog like CustomProgressDialog, except that its window leaves the activity behind it
 * at full brightness.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

/**
 * CustomProgressDialog that leaves the screen behind it undimmed.
 */
public class CustomProgressDialogNoDim extends CustomProgressDialog {

	public CustomProgressDialogNoDim(Context context) {
		super(context);
		// Cleared after the parent constructor has set up the window.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	public static CustomProgressDialogNoDim show(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		// The cast holds because prepare returns the dialog it was given.
		return (CustomProgressDialogNoDim) prepare(new CustomProgressDialogNoDim(context), title, message,
				cancelable, cancelListener);
	}
}
