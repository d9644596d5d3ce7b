/*
 * Robolectric tests of AboutActivity that click its buttons and read the intents it started, in
 * the order they were queued. One test follows the share, more-apps and rate buttons and then the
 * back key. The other makes intents without a matching activity fail, as on a device with no store
 * app, and checks that the screen stays open.
 */
package com.sm.djsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void aboutButtonsAndBack() {
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		// Links in the credits text respond to taps only when the view has a LinkMovementMethod.
		assertTrue(((TextView) about.findViewById(R.id.Credits)).getMovementMethod() instanceof LinkMovementMethod);

		about.findViewById(R.id.sbutton1about).performClick();
		// The share intent arrives wrapped as EXTRA_INTENT of the started intent, so the inner one
		// is read.
		Intent send = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("DJ Sounds " + about.getString(R.string.shareText), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/details?id=com.sm.djsounds", send.getStringExtra(Intent.EXTRA_TEXT));

		about.findViewById(R.id.mbutton3about).performClick();
		// The expected URI has a quote before the developer name and none after it; the assertion
		// pins that exact string.
		assertEquals("market://search?q=pub:\"" + about.getString(R.string.devName),
				shadowOf(about).getNextStartedActivity().getData().toString());

		about.findViewById(R.id.rbutton2about).performClick();
		Intent rate = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.sm.djsounds", rate.getData().toString());

		// Back reopens CentralActivity rather than only finishing, and the flags must equal
		// exactly REORDER_TO_FRONT.
		about.onBackPressed();
		Intent back = shadowOf(about).getNextStartedActivity();
		assertEquals(CentralActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, back.getFlags());
		assertTrue(about.isFinishing());
	}

	@Test
	public void storeButtonsWithoutStoreApp() {
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		// With checkActivities(true), starting an intent that no activity resolves throws, so both
		// clicks must handle that.
		shadowOf(about.getApplication()).checkActivities(true);
		about.findViewById(R.id.mbutton3about).performClick();
		about.findViewById(R.id.rbutton2about).performClick();
		assertFalse(about.isFinishing());
	}
}
