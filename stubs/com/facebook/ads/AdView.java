package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/*
 * Stand-in for the Facebook Audience Network SDK: no ad server is reached here. It keeps only the
 * members the app calls and answers a load later on the main thread, as the SDK does.
 */
public class AdView extends View implements Ad {
	AdListener listener;
	/** How many times the app asked for a banner. */
	public int loads;

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Loads a banner: a blank one, reported as loaded to the listener set by then. */
	public void a() {
		loads++;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.a(AdView.this);
				}
			}
		});
	}

	/** Destroys the banner. */
	public void b() {
	}
}
