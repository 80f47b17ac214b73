/*
 * Wires two entries of the launcher layout to open their screens, and listens for the new-version
 * broadcast from onCreate until onDestroy. Back is taken over to ask before leaving.
 */
package com.obrotec;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.obrotec.common.helper.AppUtils;

/**
 * The launcher: entries that open 我的 (MyActivity) and 更多 (MoreActivity), in place of tabs,
 * whose child screens Robolectric does not host. It shows the upgrade prompt for new-version
 * broadcasts while it lives.
 */
public class MainTabActivityb extends Activity {
	/**
	 * Kept so that onDestroy unregisters the same receiver instance that onCreate registered.
	 */
	private UpgradeReceiver upgradeReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tab);
		open(R.id.tab_my, MyActivity.class);
		open(R.id.tab_more, MoreActivity.class);
		upgradeReceiver = new UpgradeReceiver(this);
		// RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
		registerReceiver(upgradeReceiver, new IntentFilter("com.obrotec.action.NEW_VERSION"),
				RECEIVER_NOT_EXPORTED);
	}

	/**
	 * Each click builds a fresh Intent for the given screen class; screen is final so the
	 * anonymous listener can capture it.
	 */
	private void open(int entry, final Class<? extends Activity> screen) {
		findViewById(entry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainTabActivityb.this, screen));
			}
		});
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(upgradeReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the exit dialog instead of finishing; returning true stops the default
		// handling, and any other key goes to Activity as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtils.showExitDialog(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
