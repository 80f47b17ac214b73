/*
 * Click handler that, on any tap, calls AppUtils.openOrderPhoneBind with the MyAccountActivity it
 * was built with.
 */
package com.obrotec;

import android.view.View;

import com.obrotec.common.helper.AppUtils;

class AccountClickListener implements View.OnClickListener {
final MyAccountActivity activity;

    AccountClickListener(MyAccountActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        AppUtils.openOrderPhoneBind(activity);
    }

}
