/*
 * Splash screen that sets up MobileCore for interstitial ads and starts a background thread. The
 * thread waits 1.7 s, opens CentralActivity and finishes the splash. Back and onDestroy interrupt
 * the thread, and the resulting exception from sleep ends it without launching anything.
 */
package com.sm.djsounds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.MobileCore.LOG_TYPE;

public class StartingActivity extends Activity {
	Thread splashThread;
	@Override
	public void onBackPressed() {
		// Interrupting the thread before its 1700 ms sleep ends stops CentralActivity from opening
		// after the user has left the splash.
		splashThread.interrupt();
		super.onBackPressed();
		finish();
	}
	@Override
	protected void onDestroy() {
		// A splash that is recreated starts its own thread, so the old one must not open CentralActivity too.
		splashThread.interrupt();
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.starter);
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", LOG_TYPE.PRODUCTION, AD_UNITS.INTERSTITIAL);
		splashThread  = new Thread() {
			@Override
			public void run() {
				try {
					sleep(1700);  //delay
					Intent i = new Intent(getBaseContext(), CentralActivity.class);
					startActivity(i);
					finish();
				}catch (Exception e)
				{
				}
			}
		};
		splashThread.start();
	}
}
