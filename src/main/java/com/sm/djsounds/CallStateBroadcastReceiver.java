/*
 * Each time a broadcast arrives, the registered call-state listener is replaced with a fresh
 * CallStateListener. The static field outlives receiver instances, so the previous listener is
 * unregistered with LISTEN_NONE before the new one subscribes, and at most one subscription stays
 * active.
 */
package com.sm.djsounds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallStateBroadcastReceiver extends BroadcastReceiver{
	static CallStateListener callStateListener;
	@Override
	public void onReceive(Context context, Intent intent) {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if(callStateListener != null){
			telephony.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		}
		callStateListener = new CallStateListener(context);
		telephony.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}
	
	
	
}
