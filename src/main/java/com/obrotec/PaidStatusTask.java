/*
 * Loads the paid or unpaid count for MyActivity off the UI thread. The paid flag given at
 * construction is sent as the request's "paid" parameter and also picks which text view receives
 * the count. The worker stores the PaidStatusResult in a field and returns its status, and
 * onPostExecute reads the stored result for the count or the error code.
 */
package com.obrotec;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.obrotec.common.error.ErrorMessages;
import com.obrotec.common.helper.AppUtils;
import com.obrotec.facade.ServiceManager;
import com.obrotec.service.response.PaidStatusResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PaidStatusTask extends AsyncTask<Void, Void, String> {
	final MyActivity activity;
	private PaidStatusResult result;
	/**
	 * Only the value "no" fills the unpaid view; any other value fills the paid view.
	 */
	private String paid;

	public PaidStatusTask(final MyActivity activity, String paid) {
		this.activity = activity;
		this.paid = paid;
	}

	@Override
	protected String doInBackground(final Void... arg) {
		return loadPaidStatus(arg);
	}

	protected String loadPaidStatus(final Void... arg) {
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("paid", paid));
		result = ServiceManager.getInstance(activity).getPaidStatus(params);
		return result.status;
	}

	@Override
	protected void onPostExecute(final String result) {
		onPaidStatusLoaded(result);
	}

	protected void onPaidStatusLoaded(final String result) {
		// "ok" with null data leaves both views unchanged. "server.netover" shows the
		// network-error resource. Any other status maps errorCode through ErrorMessages into a
		// toast.
		if (result.equals("ok")) {
			if (this.result.data != null) {
                if (paid.equals("no")) {
                    activity.unpaidCountText.setText(this.result.data.count
                            + "");
                    activity.unpaidCountText.setVisibility(View.VISIBLE);
                } else {
                    activity.paidCountText.setText(this.result.data.count
                            + "");
                    activity.paidCountText.setVisibility(View.VISIBLE);
                }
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
