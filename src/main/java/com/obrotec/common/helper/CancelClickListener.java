/*
 * Negative-button handler for the exit dialog; does nothing, so the dialog closes.
 */
package com.obrotec.common.helper;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	
}
