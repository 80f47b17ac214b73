/*
 * Robolectric tests of AppUtils: launching a screen with extras, text formatting, pinyin and JSON,
 * device checks and toasts. MainTabActivityb is set up as the host for the calls that need an
 * Activity.
 */
package com.obrotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.obrotec.common.helper.AppUtils;
import com.obrotec.service.model.Deal;
import com.obrotec.service.model.Order;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	@Test
	public void openPayResultStartsItsScreenWithExtras() {
		// setupActivity runs onCreate through onResume, so the screen has its layout and receiver
		// before AppUtils uses it.
		Activity activity = Robolectric.setupActivity(MainTabActivityb.class);
		AppUtils.openPayResult(activity, new Order(), new Deal(), 2, "http://pay");
		// Robolectric records the started Intent instead of launching it, so its extras can be
		// read directly.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertTrue(intent.getSerializableExtra("com.obrotec.intent.extra.ORDER") instanceof Order);
		assertEquals(2, intent.getIntExtra("com.obrotec.intent.extra.TYPE", 0));
		assertEquals("http://pay", intent.getStringExtra("com.obrotec.intent.extra.ARG1"));
		// Building PayResultActivity from that Intent checks that the screen starts with it and
		// still sees the deal extra.
		assertTrue(Robolectric.buildActivity(PayResultActivity.class, intent).setup().get()
				.getIntent().hasExtra("com.obrotec.intent.extra.DEAL"));
	}

	@Test
	public void formatsDurationsDistancesNumbersAndDates() {
		// Negative seconds give the error text "seconds must be greater than 0"; 3725 seconds is 1
		// hour, 2 minutes, 5 seconds, and 90061 is 1 day, 1 hour, 1 minute, with seconds dropped
		// once days appear.
		assertEquals("秒数必须大于0", AppUtils.formatDuration(-1));
		assertEquals("59秒", AppUtils.formatDuration(59));
		assertEquals("1分0秒", AppUtils.formatDuration(60));
		assertEquals("1时2分5秒", AppUtils.formatDuration(3725));
		assertEquals("1天1时1分", AppUtils.formatDuration(90061));
		// Metre strings: 499 shows as under half a kilometre, 500 as under one, and 2500 rounds
		// down to 2 km; a decimal string gives the text for unknown.
		assertEquals("<0.5km", AppUtils.formatDistance("499"));
		assertEquals("<1km", AppUtils.formatDistance("500"));
		assertEquals("2km", AppUtils.formatDistance("2500"));
		assertEquals("未知", AppUtils.formatDistance("12.5"));
		assertEquals("12.5", AppUtils.trimTrailingZeros("12.500"));
		assertEquals("3", AppUtils.trimTrailingZeros("3.00"));
		assertEquals("100", AppUtils.trimTrailingZeros("100"));
		// GregorianCalendar counts months from zero, so 0 here is January; the two formats differ
		// only in their separator.
		long millis = new GregorianCalendar(2020, 0, 31).getTimeInMillis();
		assertEquals("2020.01.31", AppUtils.formatDate(millis));
		assertEquals("2020-01-31", AppUtils.formatDateIso(millis));
	}

	@Test
	public void pinyinAndJson() {
		// Surrounding spaces are trimmed and non-Chinese text passes through unchanged.
		assertEquals("lvse ok", AppUtils.toPinyin(" 绿色 ok "));
		assertEquals("B", AppUtils.firstLetterPinyin("北京"));
		assertEquals("a", AppUtils.firstLetterPinyin("abc"));
		assertEquals("", AppUtils.firstLetterPinyin(""));
		// Jackson reads a small JSON integer as an Integer, so it equals the boxed 3.
		assertEquals(3, AppUtils.jsonToMap("{\"count\":3}").get("count"));
	}

	@Test
	public void deviceHelpersAndToasts() {
		Activity activity = Robolectric.setupActivity(MainTabActivityb.class);
		assertTrue(AppUtils.isNetworkAvailable(activity));
		assertEquals("1.0", AppUtils.getAppVersion(activity));
		// Robolectric starts with external storage unmounted; setting the shadow state to mounted
		// flips the check.
		assertFalse(AppUtils.isExternalStorageMounted());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(AppUtils.isExternalStorageMounted());
		AppUtils.showToastFromResource(activity, R.string.error_netover, Toast.LENGTH_SHORT);
		// ShadowToast records the text of the latest toast, so it can be compared with the
		// resource string.
		assertEquals(activity.getString(R.string.error_netover), ShadowToast.getTextOfLatestToast());
	}
}
