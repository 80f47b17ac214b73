/*
 * Tests the upgrade flow by broadcasting the NEW_VERSION intent that newVersion builds, which
 * MainTabActivityb answers with a dialog or a toast. The download test serves four bytes from a
 * local HTTP server on a free port and clicks the dialog's first button. It then runs the started
 * DownloadService by hand and checks that the saved file holds those bytes and that an ACTION_VIEW
 * intent points at it.
 */
package com.obrotec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obrotec.service.DownloadService;
import com.obrotec.service.model.VersionInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
	/**
	 * Served as the download body and compared byte for byte with the saved file.
	 */
	static final byte[] APK = { 'P', 'K', 3, 4 };

	/**
	 * Also used by StartApp. With latest true the app shows a toast instead of the dialog, as
	 * otherCasesToast checks.
	 */
	static Intent newVersion(String url, boolean latest) {
		VersionInfo version = new VersionInfo();
		version.isLatest = latest;
		version.versionName = "2.0";
		version.description = "修复已知问题";
		version.downloadUrl = url;
		return new Intent("com.obrotec.action.NEW_VERSION")
				.putExtra("com.obrotec.intent.extra.VERSION", version)
				.putExtra("com.obrotec.intent.extra.MODE", "manual");
	}

	@Test
	public void upgradeNowDownloadsAndInstalls() throws Exception {
		// Port 0 lets the system choose a free port, which is read back with
		// getAddress().getPort() to build the url.
		HttpServer apkServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		apkServer.createContext("/", exchange -> {
			// The length is given in advance, so the response carries exactly these four bytes.
			exchange.sendResponseHeaders(200, APK.length);
			exchange.getResponseBody().write(APK);
			exchange.close();
		});
		apkServer.start();
		try {
			MainTabActivityb main = Robolectric.setupActivity(MainTabActivityb.class);
			main.sendBroadcast(newVersion("http://127.0.0.1:" + apkServer.getAddress().getPort()
					+ "/obrotec-2.0.apk", false));
			// The broadcast is delivered, and the dialog shown, only when the main looper runs.
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals("更新   版本: 2.0", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
			assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
			dialog.findViewById(R.id.btn1).performClick();
			Intent download = shadowOf(main).getNextStartedService();
			DownloadService service = Robolectric.buildService(DownloadService.class, download).create().get();
			// finishTasks then waits for the download the service started.
			service.onStartCommand(download, 0, 1);
			StandInTest.finishTasks();
			// The file is named after the url's last segment and saved under the service's files
			// directory.
			File apk = new File(service.getFilesDir(), "obrotec-2.0.apk");
			assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
			Intent install = shadowOf(service).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals(apk.getAbsolutePath(), install.getData().getPath());
		} finally {
			// Stopped in finally so a failed assertion still frees the port.
			apkServer.stop(0);
		}
	}

	@Test
	public void otherCasesToast() {
		MainTabActivityb main = Robolectric.setupActivity(MainTabActivityb.class);
		// An empty url still brings the dialog, but its first button gives the failure toast
		// instead of a download.
		main.sendBroadcast(newVersion("", false));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
		assertEquals("获取下载地址失败", ShadowToast.getTextOfLatestToast());
		// A null url with latest true shows no dialog, only the up-to-date toast.
		main.sendBroadcast(newVersion(null, true));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("当前应用已经是最新版本", ShadowToast.getTextOfLatestToast());
		// The receiver is built and called directly with CHECK_FAILED, with no broadcast or looper
		// step needed.
		new UpgradeReceiver(main).onReceive(main, new Intent("com.obrotec.action.CHECK_FAILED"));
		assertEquals("检测升级失败,请重试", ShadowToast.getTextOfLatestToast());
	}
}
