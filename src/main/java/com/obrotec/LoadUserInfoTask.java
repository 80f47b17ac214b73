/*
 * Fetches the user-center record off the UI thread and shows its count in MyActivity. The worker
 * keeps the whole response in a field and returns only its status string. onPostExecute branches
 * on that status and reads the stored response again for the count or the error code, so the field
 * must be set before the UI callback runs.
 */
package com.obrotec;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.obrotec.common.error.ErrorMessages;
import com.obrotec.common.helper.AppUtils;
import com.obrotec.facade.ServiceManager;
import com.obrotec.service.response.UserCenterResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

class LoadUserInfoTask extends AsyncTask<Void, Void, String> {
	final MyActivity activity;
	private UserCenterResult result;

	LoadUserInfoTask(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(final Void... arg) {
		return loadUserInfo(arg);
	}

	protected String loadUserInfo(final Void... arg) {
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		result = ServiceManager.getInstance(activity).getUserCenter(params);
		return result.status;
	}

	@Override
	protected void onPostExecute(final String result) {
		onUserInfoLoaded(result);
	}

	/**
	 * Status "ok" with null data changes nothing on screen. "server.netover" shows the
	 * network-error string resource. Any other status turns the response's errorCode into a
	 * message through ErrorMessages.
	 */
	protected void onUserInfoLoaded(final String result) {
		if (result.equals("ok")) {
			if (this.result.data != null) {
				activity.userInfoLoadingView.setVisibility(View.GONE);
				activity.userInfoText.setText(this.result.data.count + "");
				activity.userInfoText.setVisibility(View.VISIBLE);
			}
		} else if (result.equals("server.netover")) {
			AppUtils.showToastFromResource(activity, R.string.error_netover,
					Toast.LENGTH_SHORT);
		} else {
			ErrorMessages error = new ErrorMessages();
			AppUtils.showToast(activity,
					error.getMessage(this.result.errorCode),
					Toast.LENGTH_SHORT);
		}
	}

}
