/*
 * Builds each list row from a title, an icon and a play/stop button, keeping per-row view lookups
 * in a RingViewHolder stored as the row's tag. The play button mirrors shared static state in
 * CentralActivity: only the row at currentTrack shows a spinning stop icon while isPlaying is
 * true. Tapping a row's icon opens MenuActivity with that row's name, sound id and file name. It
 * then stops and releases the shared player and refreshes the list.
 */
package com.sm.djsounds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;

public class RingAdapter extends ArrayAdapter<String> {
     Context context;
	 String[] names;

	 int[] rawResIds;
	 /**
	  * Indexed by list position to set each row's transfer button image, so it needs at least as
	  * many entries as names.
	  */
	 int[] imageIds;
	 // sounds handed to MenuActivity, one per list position
	 int[] soundIds = {R.raw.position1, R.raw.position2, R.raw.position3, R.raw.position4, R.raw.position5, R.raw.position6,
	 						R.raw.position7, R.raw.position8, R.raw.position9, R.raw.position10, R.raw.position11, R.raw.position12,
	 						R.raw.position13, R.raw.position14, R.raw.position15, R.raw.position16, R.raw.position17, R.raw.position18,
	 						R.raw.position19, R.raw.position20, R.raw.position21, R.raw.position22, R.raw.position23, R.raw.position24,
	 						R.raw.position25, R.raw.position26, R.raw.position27, R.raw.position28, R.raw.position29, R.raw.position30,
	 						R.raw.position31, R.raw.position32, R.raw.position33, R.raw.position34, R.raw.position35};
	 int[] buttonIcons  = {R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton,
	 						R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton,
	 						R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton,
	 						R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton, 
	 						R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton,
	 						R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton,
	 						R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton,
	 						R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton,
	 						R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton}; 
	 
	 /**
	  * The titles array is both the ArrayAdapter's data, which sets the row count, and the array
	  * read by index in getView; all three arrays are kept by reference.
	  */
	 RingAdapter(Context c, String[] song_Titles, int[] raw_Res, int[] icon_ids) {
	 super(c, R.layout.generator, R.id.ringText, song_Titles);
	 this.context = c;
		 this.rawResIds = raw_Res;
		 this.imageIds = icon_ids;
		 this.names = song_Titles;
 	}
	 
	 @Override
	 public View getView(final int position, View convertView, ViewGroup parent) {
	 	 	 
		 RingViewHolder holder = null;
		 Animation buttonanimation = null;

	 	 // A new row is inflated with attachToRoot false so the ListView can attach it itself.
	 	 if(convertView == null) {
	 	 LayoutInflater inflater = (LayoutInflater) context
	 	 .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	 	 convertView = inflater.inflate(R.layout.generator, parent, false);
	 	 holder = new RingViewHolder(convertView);
	 	 convertView.setTag(holder);
	  	} else {
	 	 holder = (RingViewHolder) convertView.getTag();
	 	}
		 
		 //load animation rotate from resources
		 buttonanimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
	 	 
		 // Every bind sets the icon and animation either way, because a recycled view may still
		 // carry another row's spinning stop state; with track 3 playing, a view reused for
		 // position 10 is reset to play.
		 if(CentralActivity.isPlaying && CentralActivity.currentTrack == position){
			 //animate button
			 holder.playButton.setImageResource(R.drawable.stopbutton);
			 holder.playButton.startAnimation(buttonanimation);		 
		 }
		 else
		 {
			 holder.playButton.setImageResource(R.drawable.playbutton);
			 holder.playButton.clearAnimation();
		 } 
		 
		 // Position must be below the length of imageIds, names and soundIds, which has 35
		 // entries.
		 holder.transferButton.setImageResource(imageIds[position]);
		 holder.nameText.setText(names[position]);	
		 
		 // A new listener is attached on each bind so the captured position matches the row the
		 // view now shows.
		 holder.transferButton.setOnClickListener(new View.OnClickListener() 
		 {		 
	         @Override
	         public void onClick(View v) {
	        	 Intent ringdroid;
	        	 ringdroid = new Intent(context, MenuActivity.class);
	        	 if(ringdroid != null){
	        		 ringdroid.putExtra("NAME", names[position]);
		        	 // PATH carries an int raw resource id, not a file path, while FILE is the
		        	 // title plus ".mp3".
		        	 ringdroid.putExtra("PATH", soundIds[position]);
		        	 ringdroid.putExtra("FILE", names[position] + ".mp3");
		        	 ((Activity) context).startActivity(ringdroid);  
				     ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);  
	        	 }	 
	             // If stop or release throws, the exception is discarded and notifyDataSetChanged
	             // is skipped.
	             try
	             {
	            	CentralActivity.isPlaying = false;	            	
	                CentralActivity.player.stop();
	                CentralActivity.player.release();
	                CentralActivity.isPlaying = false;
	        		// Rebinding the visible rows turns the stopped row's spinning stop icon back
	        		// into a still play icon.
	        		notifyDataSetChanged();
	              }
	              catch(Exception ex){}                
	          }
	    	});
	    	
	    	  // Tags are rewritten on every bind because recycled views otherwise keep an old
	    	  // position.
	    	  holder.nameText.setTag(position);
	          holder.playButton.setTag(position);
	          holder.transferButton.setTag(position);
	    	  
	    	  return convertView;
	    	 }
}
