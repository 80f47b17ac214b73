package com.obrotec;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Runs the server stand-in on 18080 for a test class, from its starting data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
	static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StandInServer(18080);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Waits for the AsyncTasks started so far, then runs their onPostExecute. */
	static void finishTasks() throws Exception {
		FutureTask<Void> marker = new FutureTask<Void>(() -> null);
		// The marker is queued last on the serial executor, so it runs only after every task
		// queued before it. get returns then, or throws TimeoutException after 10 seconds.
		AsyncTask.SERIAL_EXECUTOR.execute(marker);
		marker.get(10, TimeUnit.SECONDS);
		// Runs the onPostExecute calls those tasks posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
