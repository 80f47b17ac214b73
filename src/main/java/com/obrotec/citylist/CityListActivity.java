package com.obrotec.citylist;

import android.app.Activity;

/** A bare screen: nothing in the app says yet what it shows. */
public class CityListActivity extends Activity {
}
