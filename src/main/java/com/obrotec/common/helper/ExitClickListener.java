/*
 * Positive-button handler for the exit dialog: finishes the stored Activity, then stops the app's
 * background services through AppUtils.stopServices.
 */
package com.obrotec.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	private final Context context;

	ExitClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((Activity) context).finish();
		AppUtils.stopServices(context);
	}
}
