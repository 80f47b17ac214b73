package com.obrotec.telbind;

import android.app.Activity;

/** A bare screen: nothing in the app says yet what it shows. */
public class TelBingActivity extends Activity {
}
