package com.facebook.ads;

/*
 * Stand-in for the Facebook Audience Network SDK: no ad server is reached here. It keeps only the
 * members the app calls and answers a load later on the main thread, as the SDK does.
 */
public class AdError {
}
