/*
 * Stops the shared media player when the phone starts ringing or a call goes off-hook, then
 * refreshes the track list so its rows redraw as not playing. It acts directly on
 * CentralActivity's static player and isPlaying fields.
 */
package com.sm.djsounds;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallStateListener extends PhoneStateListener{
	RingAdapter ringAdapter;
	public CallStateListener(Context applicationContext) {
		// The adapter is read once, here. If CentralActivity later builds a new adapter, this
		// listener still refreshes the old one.
		ringAdapter = CentralActivity.ringAdapter;
	}

	public void onCallStateChanged(int state,String incomingNumber){
        super.onCallStateChanged(state, incomingNumber);
        switch(state){
            case TelephonyManager.CALL_STATE_RINGING:
            // Any exception is swallowed, for example stop() on a player that CentralActivity has
            // already released, so call handling never fails because of playback state.
            try {
    			CentralActivity.isPlaying = false;
    			CentralActivity.player.stop();
    			CentralActivity.player.release();
    			CentralActivity.isPlaying = false;
				ringAdapter.notifyDataSetChanged();
			} catch (Exception e) {

			}
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
            try {
				CentralActivity.isPlaying = false;
				CentralActivity.player.stop();
				CentralActivity.player.release();
				CentralActivity.isPlaying = false;
				ringAdapter.notifyDataSetChanged();
			} catch (Exception e) {

			}
                break;
        }

	}
}
