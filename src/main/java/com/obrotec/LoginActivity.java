/*
 * Shows the login form and, on each tap of the login button, starts a new LoginTask that reads the
 * two public fields.
 */
package com.obrotec;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class LoginActivity extends Activity {
	/**
	 * Public so LoginTask can read the typed text before its request runs.
	 */
	public EditText accountText;
	public EditText passwordText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		accountText = findViewById(R.id.account);
		passwordText = findViewById(R.id.password);
		findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new LoginTask(LoginActivity.this).execute();
			}
		});
	}
}
