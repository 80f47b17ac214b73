/*
 * Reads the two fields on the UI thread, posts the login on a worker thread, and acts on the
 * returned status back on the UI thread. The whole answer is kept in a field so its errorCode can
 * be looked up once only the status has come back.
 */
package com.obrotec;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obrotec.common.error.ErrorMessages;
import com.obrotec.common.helper.AppUtils;
import com.obrotec.facade.ServiceManager;
import com.obrotec.service.response.LoginResult;

/**
 * Signs in with the account and password typed on the login screen; on "ok" the screen finishes
 * with RESULT_OK.
 */
class LoginTask extends AsyncTask<Void, Void, String> {
	final LoginActivity activity;
	private String account;
	private String password;
	private LoginResult result;

	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// Read here rather than in doInBackground because views belong to the UI thread.
		account = activity.accountText.getText().toString();
		password = activity.passwordText.getText().toString();
	}

	@Override
	protected String doInBackground(final Void... arg) {
		result = ServiceManager.getInstance(activity).login(account, password);
		return result.status;
	}

	@Override
	protected void onPostExecute(final String result) {
		// The parameter is the status string from doInBackground, while this.result below is the
		// whole answer; "server.netover" is the status BaseService gives a failed request, and any
		// other status that is not "ok" shows the text for its error code.
		if (result.equals("ok")) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else if (result.equals("server.netover")) {
			AppUtils.showToastFromResource(activity, R.string.error_netover,
					Toast.LENGTH_SHORT);
		} else {
			ErrorMessages error = new ErrorMessages();
			AppUtils.showToast(activity, error.getMessage(this.result.errorCode),
					Toast.LENGTH_SHORT);
		}
	}
}
