/*
 * Caches a row's title text and two image views, found once per inflated row so adapters can
 * rebind recycled rows without searching again.
 */
package com.sm.djsounds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View Holder for each row item
 */
public class RingViewHolder {

    TextView nameText;
    ImageView playButton;
    ImageView transferButton;
    
    public RingViewHolder(View v) {
    playButton = v.findViewById(R.id.imageView1);
    transferButton = v.findViewById(R.id.transferbutton);
    nameText = v.findViewById(R.id.ringText);
    }
}
