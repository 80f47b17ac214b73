package com.obrotec.dealsearch;

import android.app.Activity;

/** A bare screen: nothing in the app says yet what it shows. */
public class SearchResultActivity extends Activity {
}
