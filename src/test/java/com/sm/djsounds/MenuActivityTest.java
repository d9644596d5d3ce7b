/*
 * Robolectric tests that open MenuActivity the way the list does, from the third row's transfer
 * button, and then press its buttons. One test checks that the ringtone button writes the raw
 * sound's bytes to the media store and makes that entry the default ringtone. The other denies
 * write-settings through app ops and checks that the settings page is requested and that no alarm
 * gets set.
 */
package com.sm.djsounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	MenuActivity openFromList() {
		CentralActivity central = Robolectric.setupActivity(CentralActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = central.findViewById(R.id.listView1);
		// Row index 2 maps to rings[2] and R.raw.position3, which the asserts below check.
		list.getChildAt(2).findViewById(R.id.transferbutton).performClick();
		Intent intent = shadowOf(central).getNextStartedActivity();
		String name = central.getResources().getStringArray(R.array.rings)[2];
		assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(name, intent.getStringExtra("NAME"));
		assertEquals(R.raw.position3, intent.getIntExtra("PATH", 0));
		// FILE is the display name plus ".mp3", which MenuActivity stores as the media row's
		// DISPLAY_NAME.
		assertEquals(name + ".mp3", intent.getStringExtra("FILE"));
		// The activity is built with the captured intent so that the extras reach onCreate.
		return Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
	}

	@Test
	public void ringtoneButtonSavesAndSetsTheSound() throws Exception {
		MenuActivity menu = openFromList();
		menu.findViewById(R.id.ringtoneButton).performClick();
		Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(menu, RingtoneManager.TYPE_RINGTONE);
		// Compares byte for byte the raw resource with the copy read back through the default
		// ringtone URI.
		assertArrayEquals(menu.getResources().openRawResource(R.raw.position3).readAllBytes(),
				menu.getContentResolver().openInputStream(ringtone).readAllBytes());
	}

	@Test
	public void withoutWriteSettingsAsksForIt() {
		MenuActivity menu = openFromList();
		AppOpsManager appOps = (AppOpsManager) menu.getSystemService(Context.APP_OPS_SERVICE);
		// MODE_ERRORED for the write-settings op makes Settings.System.canWrite report false.
		shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), menu.getPackageName(), AppOpsManager.MODE_ERRORED);
		menu.findViewById(R.id.alarmButton).performClick();
		Intent settings = shadowOf(menu).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
		assertEquals("package:com.sm.djsounds", settings.getData().toString());
		// No default alarm means setSound returned before inserting anything.
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(menu, RingtoneManager.TYPE_ALARM));
	}
}
