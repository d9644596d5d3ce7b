/*
 * Two tests of the splash: one waits for splashThread to end and checks that CentralActivity was
 * started and the splash is finishing; the other presses back first and checks that nothing was
 * started.
 */
package com.sm.djsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the launcher does: StartingActivity, then CentralActivity after the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {

	@Test
	public void splashOpensCentralActivity() throws Exception {
		StartingActivity splash = Robolectric.setupActivity(StartingActivity.class);
		// The thread is still alive right after setup, so the switch happens later; join waits on
		// it, and idling the looper would not.
		assertTrue(splash.splashThread.isAlive());
		splash.splashThread.join();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(CentralActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Setting up CentralActivity with the captured intent checks that it starts from what the
		// splash sends.
		Robolectric.buildActivity(CentralActivity.class, next).setup();
	}

	@Test
	public void backDuringSplashOpensNothing() throws Exception {
		ActivityController<StartingActivity> controller = Robolectric.buildActivity(StartingActivity.class).setup();
		StartingActivity splash = controller.get();
		// Back before the thread ends must keep the splash from starting the next screen.
		splash.onBackPressed();
		splash.splashThread.join();
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
