/*
 * Logs the user out from MyAccountActivity. It shows a progress dialog, fetches the account record
 * off the UI thread, and on success calls ServiceManager.logout and SessionHelper.clear before
 * finishing the activity with RESULT_OK. The worker keeps the whole AccountResult in a field and
 * passes only its status to onPostExecute, which reads the field again for data or errorCode.
 */
package com.obrotec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obrotec.common.error.ErrorMessages;
import com.obrotec.common.helper.AppUtils;
import com.obrotec.common.helper.SessionHelper;
import com.obrotec.facade.ServiceManager;
import com.obrotec.service.response.AccountResult;

class LogoutTask extends AsyncTask<Void, Void, String> {
	final MyAccountActivity activity;
    private Context context;
    private AccountResult result;

    public LogoutTask(final MyAccountActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog.setMessage("正在登出账户...");
        activity.progressDialog.show();
    }

    @Override
    protected String doInBackground(final Void... arg) {
        return logout(arg);
    }

    /**
     * Only queries the account. The local logout calls run later, on the UI thread, in
     * onLogoutResult.
     */
    protected String logout(final Void... arg) {
        result = ServiceManager.getInstance(activity)
                .getAccount();
        return result.status;
    }

    @Override
    protected void onPostExecute(final String result) {
        onLogoutResult(result);
    }

    protected void onLogoutResult(final String result) {
        // Success needs both status "ok" and non-null data, so "ok" with null data falls through
        // to the generic error branch. Each of the three branches cancels the progress dialog.
        if (result.equals("ok") && this.result.data != null) {
            ServiceManager.getInstance(activity).logout();
            SessionHelper.clear();
            activity.progressDialog.cancel();
            Intent intent = new Intent(activity, MyActivity.class);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (result.equals("server.netover")) {
            activity.progressDialog.cancel();
            AppUtils.showToastFromResource(context, R.string.error_netover,
                    Toast.LENGTH_SHORT);
        } else {
            activity.progressDialog.cancel();
            ErrorMessages error = new ErrorMessages();
            AppUtils.showToast(context,
                    error.getMessage(this.result.errorCode),
                    Toast.LENGTH_SHORT);
        }
    }

}
