package com.ironsource.mobilcore;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mobilcore.AdUnitEventListener.EVENT_TYPE;

/*
 * Stand-in for the MobileCore ad SDK: no ad server is reached here, so it never has an ad. It keeps
 * only the members the app calls and answers a load later on the main thread, as the SDK does.
 */
public class MobileCore {
	public enum LOG_TYPE {
		PRODUCTION
	}

	public enum AD_UNITS {
		INTERSTITIAL
	}

	public enum AD_UNIT_TRIGGER {
		APP_START, BUTTON_CLICK
	}

	static AdUnitEventListener listener;
	/** The triggers the app asked an ad for, in order. */
	public static final List<AD_UNIT_TRIGGER> loads = new ArrayList<AD_UNIT_TRIGGER>();

	public static void init(Context context, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
	}

	public static void setAdUnitEventListener(AdUnitEventListener adUnitEventListener) {
		listener = adUnitEventListener;
	}

	/** Answers that no ad is ready for the trigger. */
	public static void loadAdUnit(final AD_UNITS adUnit, final AD_UNIT_TRIGGER trigger) {
		loads.add(trigger);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdUnitEvent(adUnit, EVENT_TYPE.AD_UNIT_NOT_READY, trigger);
				}
			}
		});
	}

	/** Shows the ready interstitial: there is none here. */
	public static void showInterstitial(Activity activity, AD_UNIT_TRIGGER trigger, Object callback) {
	}
}
