package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for the Facebook Audience Network SDK: no ad server is reached here. It keeps only the
 * members the app calls and answers a load later on the main thread, as the SDK does.
 */
public class InterstitialAd implements Ad {
	InterstitialAdListener listener;
	/** How many times the app asked for an interstitial, and how many times to show one. */
	public int loads, shows;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	/** Loads an interstitial: a blank one, reported as loaded. */
	public void a() {
		loads++;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.a(InterstitialAd.this);
				}
			}
		});
	}

	/** Shows the loaded interstitial: nothing is shown here. */
	public void b() {
		shows++;
	}
}
