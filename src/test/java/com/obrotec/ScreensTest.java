package com.obrotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.obrotec.common.helper.SessionHelper;
import com.obrotec.facade.ServiceManager;
import com.obrotec.service.GetAppConstantsService;
import com.obrotec.service.GetLocationService;
import com.obrotec.telbind.OrderPhoneBindActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends StandInTest {

	@Before
	public void signOut() {
		// Clears the stored session so every test starts signed out, which the toast in
		// countsNeedSignIn depends on.
		SessionHelper.clear();
	}

	@Test
	public void launcherOpensTabsAndBackAsksToExit() {
		MainTabActivityb main = Robolectric.setupActivity(MainTabActivityb.class);
		main.findViewById(R.id.tab_more).performClick();
		assertEquals(MoreActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Back goes straight to onKeyDown as a key-down event, and the exit question is then the
		// latest AlertDialog.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle runs the main-looper work the positive button left behind, and only after that is
		// the activity finishing with both services stopped, popped here in the order
		// GetAppConstantsService, then GetLocationService.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		assertEquals(GetAppConstantsService.class.getName(),
				shadowOf(main).getNextStoppedService().getComponent().getClassName());
		assertEquals(GetLocationService.class.getName(),
				shadowOf(main).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void countsNeedSignIn() throws Exception {
		Robolectric.setupActivity(MyActivity.class);
		// The requests started during setup must complete and post their results before the latest
		// toast is read.
		finishTasks();
		assertEquals("您还没有登录,请先登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signInShowsCounts() throws Exception {
		ActivityController<MyActivity> my = Robolectric.buildActivity(MyActivity.class).setup();
		my.get().findViewById(R.id.login).performClick();
		// The intent MyActivity started is reused to build LoginActivity, so the login screen gets
		// whatever extras MyActivity put in it.
		Intent login = shadowOf(my.get()).getNextStartedActivity();
		LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		((EditText) loginActivity.findViewById(R.id.account)).setText("13800138000");
		((EditText) loginActivity.findViewById(R.id.password)).setText("123456");
		loginActivity.findViewById(R.id.login).performClick();
		finishTasks();
		assertEquals(Activity.RESULT_OK, shadowOf(loginActivity).getResultCode());
		// Pausing and resuming MyActivity stands in for coming back from the login screen, and the
		// second finishTasks lets the count requests it starts finish before the fields are read.
		my.pause().resume();
		finishTasks();
		assertEquals("3", my.get().userInfoText.getText().toString());
		assertEquals("1", my.get().unpaidCountText.getText().toString());
		assertEquals("2", my.get().paidCountText.getText().toString());
	}

	@Test
	public void logoutFinishesWithResultOk() throws Exception {
		MyAccountActivity account = Robolectric.setupActivity(MyAccountActivity.class);
		// Signs in through ServiceManager once the screen is up, so the logout click has a session
		// to end.
		ServiceManager.getInstance(account).login("13800138000", "123456");
		account.findViewById(R.id.logout).performClick();
		finishTasks();
		assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
		// getAccount after the logout click is answered user.notlogin, showing the session no
		// longer applies.
		assertEquals("user.notlogin", ServiceManager.getInstance(account).getAccount().errorCode);
	}

	@Test
	public void phoneBindOpensOrderPhoneBind() {
		MyAccountActivity account = Robolectric.setupActivity(MyAccountActivity.class);
		account.findViewById(R.id.phone_bind).performClick();
		assertEquals(OrderPhoneBindActivity.class.getName(),
				shadowOf(account).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void clearCacheEmptiesFolder() throws Exception {
		MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
		// createNewFile must return true, so page.json is new and the folder is known to hold at
		// least one entry.
		assertTrue(new File(more.cacheDir, "page.json").createNewFile());
		more.findViewById(R.id.clear_cache).performClick();
		finishTasks();
		// Zero entries means every file in cacheDir was removed, not only the one made here.
		assertEquals(0, more.cacheDir.listFiles().length);
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
	}
}
