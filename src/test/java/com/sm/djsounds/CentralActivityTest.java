/*
 * Robolectric tests of CentralActivity's sound list, player, seek bar, repeat box, share and about
 * buttons, the rating prompt on back and the phone permission request. Each test builds the
 * activity through start(), which also runs pending main-looper work, and moves time with idleFor
 * so that timer updates and track completion happen at known points. Player state lives in
 * CentralActivity's static fields, so the @Before method resets it and registers media info for
 * two raw tracks before each test.
 */
package com.sm.djsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CentralActivityTest {
	ActivityController<CentralActivity> controller;
	CentralActivity activity;
	ListView list;

	@Before
	public void registerTracks() {
		// isPlaying is static, so a value left by an earlier test would carry over.
		CentralActivity.isPlaying = false;
		for (int id : new int[] {R.raw.position1, R.raw.position2}) {
			// ShadowMediaPlayer plays only data sources registered with it, so this URI must match
			// the one the activity builds. MediaInfo(7000, 0) gives a 7000 ms duration and no
			// preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.sm.djsounds/" + id),
					new ShadowMediaPlayer.MediaInfo(7000, 0));
		}
	}

	void start() {
		// The controller is kept so that a test can pause the activity later.
		controller = Robolectric.buildActivity(CentralActivity.class).setup();
		activity = controller.get();
		list = activity.findViewById(R.id.listView1);
		idle(0);
	}

	void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void click(View view) {
		view.performClick();
		idle(0);
	}

	void tap(int position) {
		list.performItemClick(null, position, position);
		idle(0);
	}

	/**
	 * Gives the drawable resource the row's play/stop icon was created from; this works only for
	 * rows that are laid out as children.
	 */
	int rowIcon(int position) {
		ImageView button = list.getChildAt(position).findViewById(R.id.imageView1);
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	String timeLeft() {
		return ((TextView) activity.findViewById(R.id.timeleftText)).getText().toString();
	}

	SeekBar seekBar() {
		return activity.findViewById(R.id.playerSeekBar);
	}

	@Test
	public void listShowsEverySound() {
		start();
		// 35 pins the length of the sound list.
		assertEquals(35, list.getAdapter().getCount());
		assertEquals(activity.getResources().getStringArray(R.array.rings)[0],
				((TextView) list.getChildAt(0).findViewById(R.id.ringText)).getText().toString());
		assertEquals(R.drawable.playbutton, rowIcon(0));
		ImageView transfer = list.getChildAt(0).findViewById(R.id.transferbutton);
		assertEquals(R.drawable.selector_feature, shadowOf(transfer.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tapPlaysStopsAndSwitches() {
		start();
		tap(0);
		assertTrue(CentralActivity.isPlaying);
		assertTrue(CentralActivity.player.isPlaying());
		assertEquals(R.drawable.stopbutton, rowIcon(0));
		assertNotNull(list.getChildAt(0).findViewById(R.id.imageView1).getAnimation());
		// One second of simulated time lets the timer advance the seek bar.
		idle(1000);
		// The rotating row moves the clock on too, so the time left is checked against the seek bar.
		assertTrue(seekBar().getProgress() >= 1000);
		assertEquals(7000, seekBar().getMax());
		// Example: progress 2000 gives (7000 - 2000) / 1000 = 5, so "0:05"; the "0:0" prefix holds
		// because a 7000 ms track always has under ten seconds left.
		assertEquals("0:0" + (7000 - seekBar().getProgress()) / 1000, timeLeft());

		// A second tap on the playing row stops it and resets the label.
		tap(0);
		assertFalse(CentralActivity.isPlaying);
		assertEquals("0:00", timeLeft());
		assertEquals(R.drawable.playbutton, rowIcon(0));

		tap(0);
		// Tapping another row while one plays switches tracks: row 0 returns to the play icon, row
		// 1 shows stop and currentTrack becomes 1.
		tap(1);
		assertEquals(1, CentralActivity.currentTrack);
		assertTrue(CentralActivity.player.isPlaying());
		assertEquals(R.drawable.playbutton, rowIcon(0));
		assertEquals(R.drawable.stopbutton, rowIcon(1));

		// 7100 ms passes the 7000 ms end, so completion resets the flag, label, seek bar and icon.
		idle(7100);
		assertFalse(CentralActivity.isPlaying);
		assertEquals("0:00", timeLeft());
		assertEquals(0, seekBar().getProgress());
		assertEquals(R.drawable.playbutton, rowIcon(1));
	}

	@Test
	public void seekMovesPlaybackOnlyWhilePlaying() {
		start();
		tap(0);
		// The tracking-touch callbacks are called by hand because setProgress from code does not
		// invoke them.
		activity.onStartTrackingTouch(seekBar());
		seekBar().setProgress(3000);
		activity.onStopTrackingTouch(seekBar());
		idle(0);
		assertEquals(3000, CentralActivity.player.getCurrentPosition());

		// After playback stops, releasing the seek bar returns progress to 0 instead of seeking.
		tap(0);
		seekBar().setProgress(500);
		activity.onStopTrackingTouch(seekBar());
		assertEquals(0, seekBar().getProgress());
	}

	@Test
	public void repeatLoopsAndKeepsScreenOn() {
		start();
		CheckBox repeat = activity.findViewById(R.id.checkBox1);
		tap(0);
		// Repeat is ticked while a track plays; the tap on row 1 then checks that looping carries
		// over to the next track.
		click(repeat);
		assertTrue(CentralActivity.player.isLooping());
		assertEquals(activity.getString(R.string.repeatOn), ShadowToast.getTextOfLatestToast());
		// Repeat also sets FLAG_KEEP_SCREEN_ON, and unticking clears it.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		tap(1);
		assertTrue(CentralActivity.player.isLooping());

		click(repeat);
		assertFalse(CentralActivity.player.isLooping());
		assertEquals(activity.getString(R.string.repeatOff), ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void zeroVolumeWarnsAtStartAndOnPlay() {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// Volume is set to 0 before start, so the start-up warning is toast 1 and the tap on play
		// adds toast 2.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		start();
		assertEquals(1, ShadowToast.shownToastCount());
		tap(0);
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.showedToast("Your speaker volume is 0, increase your volume."));
	}

	@Test
	public void leavingTheScreenStopsTheSound() {
		start();
		tap(0);
		// Pausing the activity must stop the player as well as clear the flag.
		controller.pause();
		assertFalse(CentralActivity.isPlaying);
		assertFalse(CentralActivity.player.isPlaying());
	}

	@Test
	public void callStopsTheSound() {
		start();
		tap(0);
		// Both the broadcast and a ringing call state are delivered; afterwards the row must show
		// the play icon and no animation.
		activity.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		idle(0);
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		idle(0);
		assertFalse(CentralActivity.isPlaying);
		assertEquals(R.drawable.playbutton, rowIcon(0));
		assertNull(list.getChildAt(0).findViewById(R.id.imageView1).getAnimation());
	}

	@Test
	public void shareAndMoreApps() {
		start();
		click(activity.findViewById(R.id.sbutton1));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("DJ Sounds " + activity.getString(R.string.shareText), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/details?id=com.sm.djsounds", send.getStringExtra(Intent.EXTRA_TEXT));

		click(activity.findViewById(R.id.mbutton3));
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:\"" + activity.getString(R.string.devName), store.getData().toString());

		// From here, an intent that no activity resolves throws, and the second more-apps click
		// must not finish the activity.
		shadowOf(activity.getApplication()).checkActivities(true);
		click(activity.findViewById(R.id.mbutton3));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aboutButtonOpensAbout() {
		start();
		click(activity.findViewById(R.id.ibutton2));
		assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Stores totalLaunches as launch - 1 before start, so each test names the launch number that
	 * the activity's own count is expected to reach.
	 */
	void launchNumber(int launch) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("totalLaunches", launch - 1).commit();
		start();
	}

	boolean neverShowAgain() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("neverShowAgain", false);
	}

	AlertDialog backShowsPrompt(int launch) {
		launchNumber(launch);
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void ratePromptButtons() {
		// "Later" closes the app and leaves neverShowAgain false, so the prompt can return on
		// launch 10.
		click(backShowsPrompt(5).getButton(AlertDialog.BUTTON_NEUTRAL));
		assertTrue(activity.isFinishing());
		assertFalse(neverShowAgain());

		// The negative button sets neverShowAgain.
		click(backShowsPrompt(10).getButton(AlertDialog.BUTTON_NEGATIVE));
		assertTrue(activity.isFinishing());
		assertTrue(neverShowAgain());

		// Clears the flag set above; otherwise launch 15 would show no prompt.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
		click(backShowsPrompt(15).getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("market://details?id=com.sm.djsounds", shadowOf(activity).getNextStartedActivity().getData().toString());
		assertTrue(activity.isFinishing());
		assertTrue(neverShowAgain());
	}

	@Test
	public void backWithoutPromptCloses() {
		// Launch 6 shows no prompt, while 5, 10 and 15 do.
		launchNumber(6);
		activity.onBackPressed();
		assertNull(ShadowAlertDialog.getLatestDialog());
		assertTrue(activity.isFinishing());

		// With neverShowAgain true, even launch 5 shows no prompt.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("neverShowAgain", true).commit();
		launchNumber(5);
		activity.onBackPressed();
		assertNull(ShadowAlertDialog.getLatestDialog());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void phonePermissionIsRequested() {
		start();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// The activity requests READ_PHONE_STATE with request code 51.
		assertEquals(51, request.requestCode);
		assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
	}

	@Test
	public void phonePermissionExplainedFirst() {
		// When a rationale is due, a dialog comes first and the request waits for its positive
		// button.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
		start();
		assertNull(shadowOf(activity).getLastRequestedPermission());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(51, shadowOf(activity).getLastRequestedPermission().requestCode);
	}
}
