/*
 * Robolectric tests of CentralActivity's ad logic, read through the load and show counters that
 * the ad classes expose. Each test starts the activity and idles the main looper so that the load
 * answers posted there run. They check banner and interstitial loading with a network, that taps
 * request no interstitial without one, and that a Facebook error leads to a MobileCore request and
 * then another Facebook load.
 */
package com.sm.djsounds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNIT_TRIGGER;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	CentralActivity activity;

	void start() {
		activity = Robolectric.setupActivity(CentralActivity.class);
		// Runs the load answers posted to the main looper; without this step the start-up
		// interstitial would not be shown yet and shows would stay 0.
		shadowOf(Looper.getMainLooper()).idle();
	}

	InterstitialAd interstitial() {
		// Reads the private field by name, so renaming it in CentralActivity breaks this helper.
		return ReflectionHelpers.getField(activity, "interstitialAd");
	}

	void tap(int times) {
		ListView list = activity.findViewById(R.id.listView1);
		for (int i = 0; i < times; i++) {
			// A null view at position 0 with id 0 counts as one tap on the first row.
			list.performItemClick(null, 0, 0);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	AD_UNIT_TRIGGER lastMobileCoreLoad() {
		List<AD_UNIT_TRIGGER> loads = MobileCore.loads;
		// MobileCore.loads is static and no test clears it, so only its last entry is compared.
		return loads.get(loads.size() - 1);
	}

	@Test
	public void withNetworkBannerShowsAndInterstitialsLoad() {
		start();
		FrameLayout adSpace = activity.findViewById(R.id.adSpace);
		assertEquals(View.VISIBLE, adSpace.getVisibility());
		assertEquals(1, ((AdView) adSpace.getChildAt(0)).loads);
		assertEquals(AD_UNIT_TRIGGER.APP_START, lastMobileCoreLoad());
		assertEquals(1, interstitial().loads);
		assertEquals(1, interstitial().shows);

		// Ten taps leave loads at 1 and the eleventh makes it 2, which pins the tap count that
		// asks for a new interstitial.
		tap(10);
		assertEquals(1, interstitial().loads);
		tap(1);
		assertEquals(2, interstitial().loads);
	}

	@Test
	public void withoutNetworkNoBannerAndNoTapInterstitial() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes AdConfig.adsEnabled return false.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		start();
		assertEquals(View.GONE, activity.findViewById(R.id.adSpace).getVisibility());
		// Start-up loads become the baseline, so only the eleven taps are checked.
		int startLoads = interstitial().loads;
		tap(11);
		assertEquals(startLoads, interstitial().loads);
	}

	@Test
	public void facebookErrorFallsBackToMobileCore() {
		start();
		// Calls the listener directly, as the SDK does when a load fails.
		activity.onError(interstitial(), new AdError());
		assertEquals(AD_UNIT_TRIGGER.BUTTON_CLICK, lastMobileCoreLoad());
		// Runs MobileCore's AD_UNIT_NOT_READY answer, after which the activity requests a second
		// Facebook interstitial.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, interstitial().loads);
	}
}
