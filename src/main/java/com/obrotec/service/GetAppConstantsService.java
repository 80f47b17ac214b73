/*
 * A started-only service: onBind returns null, so no client can bind to it.
 */
package com.obrotec.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A bare service: nothing in the app says yet what it does. */
public class GetAppConstantsService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
