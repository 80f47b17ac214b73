/*
 * Account screen whose phone-bind and logout entries are handled by separate listener classes
 * given this screen; one progress dialog is made in onCreate and left public.
 */
package com.obrotec;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

public class MyAccountActivity extends Activity {
	public ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_account);
		progressDialog = new ProgressDialog(this);
		findViewById(R.id.phone_bind).setOnClickListener(new AccountClickListener(this));
		findViewById(R.id.logout).setOnClickListener(new LogoutClickListener(this));
	}
}
