package com.ironsource.mobilcore;

import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.MobileCore.AD_UNIT_TRIGGER;

/*
 * Stand-in for the MobileCore ad SDK: no ad server is reached here, so it never has an ad. It keeps
 * only the members the app calls and answers a load later on the main thread, as the SDK does.
 */
public interface AdUnitEventListener {
	enum EVENT_TYPE {
		AD_UNIT_READY, AD_UNIT_NOT_READY
	}

	void onAdUnitEvent(AD_UNITS adUnitType, EVENT_TYPE eventType, AD_UNIT_TRIGGER... trigger);
}
