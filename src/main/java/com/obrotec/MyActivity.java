/*
 * On every onResume it starts three tasks, one loading user info and two PaidStatusTask runs given
 * "no" and "yes", so the counts are fresh after returning from login or the account screen. The
 * public views are reached by the tasks through this screen, and the login and account entries
 * open their screens through AppUtils.
 */
package com.obrotec;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obrotec.common.helper.AppUtils;

/**
 * The user's page: the count of all orders, of the unpaid and of the paid ones, loaded each time
 * it shows.
 */
public class MyActivity extends Activity {
	public View userInfoLoadingView;
	public TextView userInfoText;
	public TextView unpaidCountText;
	public TextView paidCountText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my);
		// All four views are looked up in onCreate, which the lifecycle always runs before
		// onResume, so they are set before any task starts.
		userInfoLoadingView = findViewById(R.id.user_info_loading);
		userInfoText = findViewById(R.id.user_info_text);
		unpaidCountText = findViewById(R.id.unpaid_count_text);
		paidCountText = findViewById(R.id.paid_count_text);
		findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.openLogin(MyActivity.this);
			}
		});
		findViewById(R.id.my_account).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.openMyAccount(MyActivity.this);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		new LoadUserInfoTask(this).execute();
		// One task per paid-status value; each call builds a new task, because an AsyncTask
		// instance can be executed only once.
		new PaidStatusTask(this, "no").execute();
		new PaidStatusTask(this, "yes").execute();
	}
}
