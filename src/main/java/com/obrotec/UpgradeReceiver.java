/*
 * Handles new-version broadcasts for MainTabActivityb. When the version info says the app is not
 * the latest, it shows a dialog with the version name and description; tapping outside does not
 * close it. Its first button starts DownloadService with the download URL, and its second only
 * dismisses the dialog. When the app is already the latest, it shows a toast only if the check was
 * manual. Any other action shows a check-failed toast.
 */
package com.obrotec;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obrotec.common.helper.AppUtils;
import com.obrotec.service.DownloadService;
import com.obrotec.service.model.VersionInfo;

class UpgradeReceiver extends BroadcastReceiver {

	final MainTabActivityb activity;

	UpgradeReceiver(MainTabActivityb activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any action other than NEW_VERSION that reaches this receiver is treated as a failed
		// upgrade check.
		if (intent.getAction().equals(
				"com.obrotec.action.NEW_VERSION")) {
			// Both extras are read before the dialog is built. versionItem is final so the button
			// listener can capture it.
			final VersionInfo versionItem = (VersionInfo) intent
					.getSerializableExtra("com.obrotec.intent.extra.VERSION");
			String mode = intent
					.getStringExtra("com.obrotec.intent.extra.MODE");

			final Dialog dialog = new Dialog(activity,
					R.style.giftcardDialog);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(R.layout.dialog_default);
			TextView title = dialog.findViewById(R.id.title);
			TextView content = dialog.findViewById(R.id.content);
			// Lets long release notes scroll inside the dialog's text view.
			content.setMovementMethod(ScrollingMovementMethod.getInstance());
			Button btn1 = dialog.findViewById(R.id.btn1);
			btn1.setText(activity.getString(R.string.upgrade_now));
			Button btn2 = dialog.findViewById(R.id.btn2);
			btn2.setText(activity.getString(R.string.upgrade_next));

			if (versionItem.isLatest == false) {
				title.setText("更新   版本: " + versionItem.versionName);
				content.setText(versionItem.description);
				btn1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Without a URL the service is not started, and a fetch-failure toast is
						// shown instead.
						if (!TextUtils.isEmpty(versionItem.downloadUrl)) {
							Intent service = new Intent(activity,
									DownloadService.class);
							service.putExtra("download_url", versionItem.downloadUrl);
							activity.startService(service);
						} else {
							AppUtils.showToastFromResource(activity,
									R.string.get_download_url_fail,
									Toast.LENGTH_SHORT);
						}
					}
				});
				btn2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			} else {
				if (mode.equals("manual")) {// /手动更新,给提示
					AppUtils.showToast(activity, "当前应用已经是最新版本",
							Toast.LENGTH_LONG);
				}
			}
		} else {
			AppUtils.showToast(activity, "检测升级失败,请重试", Toast.LENGTH_LONG);
		}
	}
}
