/*
 * A deque of activity controllers stands for the back stack, with the visible screen at its head.
 * After each step, a started service is built and run by hand. Then a finishing top screen is
 * popped and the one below resumed, or a newly started activity is built, set up and pushed. find
 * and print walk the view tree depth first from root, which is the showing dialog if there is one.
 */
package com.obrotec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The start, doing the host's part under Robolectric: runs the server stand-in, launches the
 * launcher and prints what the screen on top shows. -Dsteps="a;b=c" then clicks the view that
 * shows a, or types c into the field hinted b, and prints the screen after each step; the step
 * "NEW_VERSION url" announces a new version to download from url.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

	@Test
	public void start() throws Exception {
		StandInServer server = new StandInServer(18080);
		screens.push(Robolectric.buildActivity(MainTabActivityb.class).setup());
		show();
		// An unset property gives one empty step, and empty steps from doubled semicolons are
		// skipped too.
		for (String step : System.getProperty("steps", "").split(";")) {
			if (step.isEmpty()) {
				continue;
			}
			Activity top = screens.peek().get();
			// The limit of 2 keeps further '=' signs in the text, so "note=a=b" types "a=b" into
			// the field hinted note. NEW_VERSION is tested first, so a url containing '=' is not
			// taken as typing.
			String[] hintAndText = step.split("=", 2);
			System.out.println("> " + step);
			if (step.startsWith("NEW_VERSION ")) {
				// 12 is the length of "NEW_VERSION ", leaving the url. latest is false, so the app
				// offers the download.
				top.sendBroadcast(UpgradeTest.newVersion(step.substring(12), false));
			} else if (hintAndText.length == 2) {
				// When no shown view matches, find returns null and the step throws, ending the
				// run.
				find(root(top), hintAndText[0]).setText(hintAndText[1]);
			} else {
				find(root(top), step).performClick();
			}
			StandInTest.finishTasks();
			// Only one started service per step is taken. Robolectric does not run it by itself,
			// so it is created here and given onStartCommand with startId 1.
			Intent service = shadowOf(top).getNextStartedService();
			if (service != null) {
				Service started = Robolectric.buildService(Class.forName(service.getComponent()
						.getClassName()).asSubclass(Service.class), service).create().get();
				started.onStartCommand(service, 0, 1);
				StandInTest.finishTasks();
				// Prints the data of the activity the service started, such as the downloaded file
				// to install.
				Intent install = shadowOf(started).getNextStartedActivity();
				System.out.println("install: " + (install == null ? "none" : install.getData()));
			}
			Intent next = shadowOf(top).getNextStartedActivity();
			// Finishing is checked first, so a screen that starts another and finishes is only
			// popped, and its started activity is dropped.
			if (top.isFinishing()) {
				screens.pop().pause().destroy();
				screens.peek().resume();
			} else if (next != null && next.getComponent() != null) {
				screens.peek().pause();
				screens.push(Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
						next).setup());
			}
			// Waits for tasks that the resumed or newly pushed screen started before printing it.
			StandInTest.finishTasks();
			show();
		}
		server.stop();
	}

	TextView find(View view, String label) {
		// Matches either the text or the hint. A missing hint becomes "null" through the string
		// join.
		if (view instanceof TextView && view.isShown() && (label.equals(
				((TextView) view).getText().toString()) || label.equals(((TextView) view).getHint() + ""))) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The dialog on top, else the screen on top. */
	View root(Activity top) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dialog from an earlier step that has been dismissed is no longer showing, so the
		// screen's window is used.
		return (dialog != null && dialog.isShowing() ? dialog.getWindow() : top.getWindow()).getDecorView();
	}

	void show() {
		Activity top = screens.peek().get();
		System.out.println("== " + top.getClass().getSimpleName() + " (" + top.getTitle() + ")");
		print(root(top));
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			// Resetting means each toast is printed once, after the step that raised it.
			ShadowToast.reset();
		}
	}

	void print(View view) {
		// Button and EditText are tested before TextView because both extend it. They are printed
		// even when hidden, while other text views must be shown and have an id, and are named by
		// their resource entry.
		if (view instanceof Button) {
			System.out.println("[" + ((Button) view).getText() + "]");
		} else if (view instanceof EditText) {
			System.out.println(((EditText) view).getHint() + ": " + ((EditText) view).getText());
		} else if (view instanceof TextView && view.isShown() && view.getId() != View.NO_ID) {
			System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
					+ ((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
