package com.facebook.ads;

/*
 * Stand-in for the Facebook Audience Network SDK: no ad server is reached here. It keeps only the
 * members the app calls and answers a load later on the main thread, as the SDK does.
 */
public interface AdListener {
	/** The ad has loaded. */
	void a(Ad ad);

	void onError(Ad ad, AdError adError);

	/** The ad was clicked. */
	void b(Ad ad);
}
