package com.obrotec.qrcode;

import android.app.Activity;

/** A bare screen: nothing in the app says yet what it shows. */
public class CouponQRScanning extends Activity {
}
