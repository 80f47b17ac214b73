package com.obrotec;

import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.obrotec.common.helper.AppUtils;

/**
 * The launcher: the tabs 我的 (MyActivity) and 更多 (MoreActivity). It shows the upgrade prompt for
 * new-version broadcasts while it lives.
 */
public class MainTabActivityb extends TabActivity {
	private UpgradeReceiver upgradeReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("my").setIndicator("我的")
				.setContent(new Intent(this, MyActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("more").setIndicator("更多")
				.setContent(new Intent(this, MoreActivity.class)));
		upgradeReceiver = new UpgradeReceiver(this);
		registerReceiver(upgradeReceiver, new IntentFilter("com.obrotec.action.NEW_VERSION"),
				RECEIVER_NOT_EXPORTED);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(upgradeReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtils.showExitDialog(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
