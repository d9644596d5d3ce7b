/*
 * Takes a sound's display name, raw resource id and file name from intent extras, shows the name,
 * and wires three buttons that each call setSound with its own pair of ringtone type and
 * media-store flag column. setSound first checks the write-settings permission; if it is missing,
 * it opens that permission's settings page for this package and stops. Otherwise it inserts a
 * media-store row, copies the raw resource's bytes into it, and makes that row the default for the
 * chosen type, reporting success or any exception with a toast.
 */
package com.sm.djsounds;

import java.io.InputStream;
import java.io.OutputStream;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Saves the sound chosen in RingAdapter (extras NAME, PATH and FILE) to the media store and sets
 * it as the ringtone, notification or alarm.
 */
public class MenuActivity extends Activity {
	/**
	 * Set once in onCreate from the extras and read by every setSound call.
	 */
	String soundName, fileName;
	/**
	 * Raw resource id from the "PATH" extra, or 0 when that extra is absent.
	 */
	int soundId;

	/**
	 * type is a RingtoneManager TYPE_ constant and typeColumn the matching IS_ column; the three
	 * listeners in onCreate fix the pairs.
	 */
	protected void setSound(int type, String typeColumn) {
		// Changing the default sounds needs WRITE_SETTINGS, which only the settings screen grants.
		if (!Settings.System.canWrite(this)) {
			// The "package:" data points the settings page at this app rather than at a list of
			// apps.
			Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
			startActivity(i);
			// Nothing is written and nothing retries; the user must press the button again after
			// granting.
			return;
		}
		try {
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
			values.put(MediaStore.MediaColumns.TITLE, soundName);
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
			// Marks the row for the chosen use, for example IS_ALARM set to true for the alarm
			// button.
			values.put(typeColumn, true);
			// The returned uri names the new row both for writing its bytes and for setting it as
			// default.
			Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
			InputStream in = getResources().openRawResource(soundId);
			OutputStream out = getContentResolver().openOutputStream(uri);
			byte[] buffer = new byte[4096];
			int read;
			// Copies in 4096-byte chunks until read returns -1 at the end of the resource.
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
			in.close();
			out.close();
			// Reached only when the insert and the copy threw nothing.
			RingtoneManager.setActualDefaultRingtoneUri(this, type, uri);
			Toast.makeText(this, getString(R.string.soundSet), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			// Any exception from the insert, the copy or setting the default ends here and shows
			// only a toast.
			Toast.makeText(this, getString(R.string.soundNotSet), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer);
		soundName = getIntent().getStringExtra("NAME");
		soundId = getIntent().getIntExtra("PATH", 0);
		fileName = getIntent().getStringExtra("FILE");
		((TextView) findViewById(R.id.soundName)).setText(soundName);
		findViewById(R.id.ringtoneButton).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setSound(RingtoneManager.TYPE_RINGTONE, MediaStore.Audio.AudioColumns.IS_RINGTONE);
			}

		});
		findViewById(R.id.notificationButton).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setSound(RingtoneManager.TYPE_NOTIFICATION, MediaStore.Audio.AudioColumns.IS_NOTIFICATION);
			}

		});
		findViewById(R.id.alarmButton).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setSound(RingtoneManager.TYPE_ALARM, MediaStore.Audio.AudioColumns.IS_ALARM);
			}

		});
	}
}
