/*
 * Every start command spawns its own download task, and the service is never bound. Each task
 * stops only its own start id when done, so an earlier task finishing doesn't end the service
 * while a later command is still running.
 */
package com.obrotec.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.obrotec.common.helper.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads "download_url" off the UI thread, to external storage when it is mounted, else to the
 * app's files folder, and hands the file to the installer.
 */
public class DownloadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String url = intent.getStringExtra("download_url");
		new AsyncTask<Void, Void, File>() {
			@Override
			protected File doInBackground(Void... arg) {
				File dir = AppUtils.isExternalStorageMounted() ? new File(
						AppUtils.getExternalStoragePath()) : getFilesDir();
				// The file name is the URL after its last slash, e.g. a/b/app.apk saves as app.apk
				// in dir, overwriting any file of that name.
				File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
				try {
					InputStream in = new URL(url).openStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					// Copies in 8 KB chunks until read returns -1 at the end of the stream.
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
					}
					out.close();
					in.close();
					return file;
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(File file) {
				if (file != null) {
					AppUtils.installApk(DownloadService.this, file);
				}
				stopSelf(startId);
			}
		}.execute();
		// START_NOT_STICKY: if the process is killed, the system doesn't restart the service to
		// redeliver the command.
		return START_NOT_STICKY;
	}
}
