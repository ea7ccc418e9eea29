package com.brivotia.rbgs.mame.knights18;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, run by the README's start command and not by the tests: starts the launcher
 * activity, then the screen that it hands on to, and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		Activity start = open(launch, app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
		Intent next = nextStarted(start);
		System.out.println(((TextView) start.findViewById(R.id.txtLoading)).getText());
		ListView list = open(next, next.getComponent().getClassName()).findViewById(R.id.game_list);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.gameName)).getText());
		}
	}

	static Activity open(Intent intent, String name) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}

	/** Runs the main looper, as the host does, until the activity starts another (or 5 s pass). */
	static Intent nextStarted(Activity activity) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}
}
