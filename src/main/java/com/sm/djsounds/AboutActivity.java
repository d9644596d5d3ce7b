/*
 * Runs the about screen, which has a share button, a "more apps" button, a rate button and a
 * credits text with clickable links. onCreate reads the app name and package name once into
 * fields, and the click handlers build their share text and store links from those fields.
 * Pressing back brings CentralActivity to the front with a fade transition and closes this screen.
 */
package com.sm.djsounds;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

public class AboutActivity extends Activity {
	ImageButton shareButton, moreAppsButton, rateButton;
	String appName, packageName;

	protected void openDeveloperStore() {
		// Without an app that handles market: URIs the tap does nothing.
		Uri uri = Uri.parse("market://search?q=pub:\"" + getString(R.string.devName));
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(i);
		} catch (ActivityNotFoundException e) {
		}
	}
	
	/**
	 * Wraps a plain-text ACTION_SEND intent in a chooser titled by the ShareIntentText string, so
	 * the user picks the target app each time instead of a default handler being used.
	 */
	protected void share(String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain"); // Indicates text
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, getResources().getString(R.string.ShareIntentText)));
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
    			Intent myIntent = new Intent(AboutActivity.this, CentralActivity.class);
    			// REORDER_TO_FRONT brings an existing CentralActivity instance forward instead of
    			// stacking a second copy on top of this one.
    			myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    			AboutActivity.this.startActivity(myIntent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		AboutActivity.this.finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		shareButton = findViewById(R.id.sbutton1about);
		moreAppsButton = findViewById(R.id.mbutton3about);
		rateButton = findViewById(R.id.rbutton2about);
		appName = getResources().getString(R.string.app_name);
		packageName = getApplicationContext().getPackageName();
		TextView CreditsLink = findViewById(R.id.Credits);
		// Without LinkMovementMethod, links in the credits text are drawn but do not respond to
		// taps.
		CreditsLink.setMovementMethod(LinkMovementMethod.getInstance());
		shareButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The subject is the app name followed by the shareText string, and the body is a
				// store page URL; for example, package com.sm.djsounds gives
				// ...details?id=com.sm.djsounds.
				share(appName + " " + getString(R.string.shareText), "https://play.google.com/store/apps/details?id=" + packageName);

			}

		});
		moreAppsButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openDeveloperStore();

			}

		});
		rateButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens this app's own store page. As in openDeveloperStore, the caught exception
				// leaves the tap with no effect on devices that have nothing to handle market:
				// links.
				Uri uri = Uri.parse("market://details?id=" + packageName);
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
				}
			}
			
		});
	}
	
}
