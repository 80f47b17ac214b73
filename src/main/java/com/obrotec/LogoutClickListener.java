/*
 * Click handler that starts a new LogoutTask on each tap, passing the MyAccountActivity as both
 * the activity and the context.
 */
package com.obrotec;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
final MyAccountActivity activity;

    LogoutClickListener(MyAccountActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(View v) {
        new LogoutTask(activity, activity).execute();
    }

}
