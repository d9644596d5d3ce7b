package com.sm.djsounds;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Decides whether ads are requested. They need a network, so ads are enabled only while the
 * device has a connected active network.
 */
public class AdConfig {
	Context context;

	public AdConfig(Context context) {
		this.context = context;
	}

	public boolean adsEnabled() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
