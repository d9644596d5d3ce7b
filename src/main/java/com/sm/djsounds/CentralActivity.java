/*
 * Plays one bundled audio clip at a time from a list, with a seek bar, a remaining-time label, a
 * repeat checkbox, share, more-apps and about buttons, banner and interstitial ads, and a rating
 * prompt on back. Tapping a row calls playTrack, which stops any current clip, puts a new
 * MediaPlayer in the static player field and starts progressUpdater, a 100 ms Handler loop that
 * redraws the bar until isPlaying turns false. player, isPlaying and ringAdapter are static so
 * that CallStateListener can stop playback during calls, and stopPlayback resets them together
 * with the bar and label. onCreate also counts launches in the default shared preferences to
 * decide whether back shows the rating dialog.
 */
package com.sm.djsounds;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.AdUnitEventListener.EVENT_TYPE;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.MobileCore.AD_UNITS;
import com.ironsource.mobilcore.MobileCore.AD_UNIT_TRIGGER;

public class CentralActivity extends Activity implements OnSeekBarChangeListener, InterstitialAdListener {
	/**
	 * playTrack replaces this with a new instance for each clip, and stopPlayback and the
	 * completion listener release the old one.
	 */
	public static MediaPlayer player = new MediaPlayer();
	public static Boolean isPlaying = false;
	/**
	 * Index into trackIds of the clip started last. Together with isPlaying, it tells playTrack
	 * whether a tap should stop playback or switch to another clip.
	 */
	public static int currentTrack = 0;
	private InterstitialAd interstitialAd;
	private AdView bannerAd;
	private SeekBar seekBar;
	private TextView timeLeftText;
	AdConfig adHelper;
	int speakerVolume;
	ListView ringList;
	ImageButton shareButton, moreAppsButton, aboutButton;
	String appName, packageName, ringNames[];
	static RingAdapter ringAdapter;
	AlertDialog.Builder ratingDialog;
	String interstitialId, bannerId;
	FrameLayout adContainer;
	Toast toast;
	int playIcons[] ={R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton,
			R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton,
			R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton,
			R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton,
			R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton,
			R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton,
			R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton,
			R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton,
			R.drawable.playbutton, R.drawable.playbutton, R.drawable.playbutton};
	int itemIcons[] ={R.drawable.selector_feature, R.drawable.selector_feature, R.drawable.selector_feature,
			R.drawable.selector_feature, R.drawable.selector_feature,
			R.drawable.selector_feature, R.drawable.selector_feature, R.drawable.selector_feature,
			R.drawable.selector_feature, R.drawable.selector_feature,
			R.drawable.selector_feature, R.drawable.selector_feature, R.drawable.selector_feature,
			R.drawable.selector_feature, R.drawable.selector_feature,
			R.drawable.selector_feature, R.drawable.selector_feature, R.drawable.selector_feature,
			R.drawable.selector_feature, R.drawable.selector_feature,
			R.drawable.selector_feature, R.drawable.selector_feature, R.drawable.selector_feature,
			R.drawable.selector_feature, R.drawable.selector_feature,
			R.drawable.selector_feature, R.drawable.selector_feature, R.drawable.selector_feature,
			R.drawable.selector_feature, R.drawable.selector_feature,
			R.drawable.selector_feature, R.drawable.selector_feature, R.drawable.selector_feature,
			R.drawable.selector_feature, R.drawable.selector_feature, R.drawable.selector_feature};
	/**
	 * A list row's position is used directly as an index here, so row N plays position(N+1). The
	 * array has 35 entries, for positions 0 to 34.
	 */
	int trackIds[] = {R.raw.position1, R.raw.position2, R.raw.position3, R.raw.position4, R.raw.position5, R.raw.position6,
			R.raw.position7, R.raw.position8, R.raw.position9, R.raw.position10,
			R.raw.position11, R.raw.position12, R.raw.position13, R.raw.position14, R.raw.position15, R.raw.position16,
			R.raw.position17, R.raw.position18, R.raw.position19, R.raw.position20,
			R.raw.position21, R.raw.position22, R.raw.position23, R.raw.position24, R.raw.position25, R.raw.position26,
			R.raw.position27, R.raw.position28, R.raw.position29, R.raw.position30,
			R.raw.position31, R.raw.position32, R.raw.position33, R.raw.position34, R.raw.position35};
	/**
	 * isActive is set true in onCreate and onResume and false in onPause and onBackPressed; the ad
	 * callback a checks it. adsEnabled is refreshed from adHelper before each click-count ad.
	 * showRating is decided once per launch in onCreate.
	 */
	Boolean isActive = false, adsEnabled = false, showRating = false, pendingFlag = false;
	/**
	 * launchCount is loaded from and saved to preferences across launches, while trackClicks
	 * counts row taps for this activity instance only.
	 */
	int launchCount = 0, trackClicks = 0;
	private final Handler progressHandler = new Handler();
	private boolean looping = false;
	AudioManager audioManager = null;
	int maxVolume = 244;
	/**
	 * Runs on the UI thread through progressHandler and reposts itself every 100 ms for as long as
	 * isPlaying stays true. Because the bar's max is reset to the clip duration on every tick, its
	 * progress is measured in milliseconds.
	 */
	private final Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			if (isPlaying){
				// Remaining seconds are (duration − position) / 1000 in integer division. For
				// example, 30000 − 22500 gives 7, shown as "0:07", and 45000 − 0 gives 45, shown
				// as "0:45".
				int timeleft = Math.round(player.getDuration()- player.getCurrentPosition())/1000;
				if(timeleft > 9){
					timeLeftText.setText("0:"+timeleft);
				} else {
					timeLeftText.setText("0:0"+timeleft);
				}
				seekBar.setMax(player.getDuration());
				seekBar.setProgress(player.getCurrentPosition());
				progressHandler.postDelayed(this, 100);
			}
		}
	};
	/**
	 * Interstitial listener callback that calls interstitialAd.b only while isActive is true, so
	 * nothing is triggered after the screen is paused or backed out of.
	 */
	@Override
	public void a(com.facebook.ads.Ad ad) {
		if(isActive){
			interstitialAd.b();
		}
	}
	
	/**
	 * Works as a toggle. A tap on the row that is playing stops it, and a tap on any other row
	 * stops the current clip and starts the new one. Every failure inside, including
	 * MediaPlayer.create returning null, is swallowed by the outer catch.
	 */
	private void playTrack(int position){
		try {
			// For example, with currentTrack 4 playing, a tap on row 4 stops it, while a tap on
			// row 7 takes the else branch and switches to clip 7.
			if(isPlaying && (CentralActivity.currentTrack == position)){
				stopPlayback();
			}else{
				stopPlayback();
				CentralActivity.currentTrack = position;
				isPlaying = true;
				// The list refreshes with the new currentTrack and isPlaying before the player is
				// created, so the tapped row updates right away.
				ringAdapter.notifyDataSetChanged();
				// MediaPlayer.create prepares synchronously from the raw resource. stopPlayback
				// has already released the previous player, so the field is simply overwritten.
				player = MediaPlayer.create(this, trackIds[position]);
				player.start();
				CentralActivity.currentTrack = position;
				CentralActivity.isPlaying = true;
				startProgressUpdates();
				// The repeat checkbox state applies to each new clip. The checkbox listener
				// handles changes made while a clip is already playing.
				if(looping){
					player.setLooping(true);
				} else {
					player.setLooping(false);
				}
				// The music stream volume is re-read on each play, so a muted device gets the hint
				// at the moment a clip starts.
				speakerVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				if (speakerVolume == 0) {
					Toast.makeText(this, "Your speaker volume is 0, increase your volume.", Toast.LENGTH_SHORT).show();
				}
				// A looping player does not signal completion, so this runs only when repeat is
				// off. It stops the progress loop, releases the finished player, and resets the
				// bar, the flag, the list rows and the label.
				player.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer m) {
						if(looping){
							player.setLooping(true);
						} else {
							player.setLooping(false);
						}
						progressHandler.removeCallbacks(progressUpdater);
						m.release();
						seekBar.setProgress(0);
						CentralActivity.isPlaying = false;
						ringAdapter.notifyDataSetChanged();
						CentralActivity.isPlaying = false;
						timeLeftText.setText("0:00");
					}
				});
			}
		}catch (Exception e1) {

		}
	}

	/**
	 * On the 11th, 22nd, 33rd and 50th row tap, re-reads adHelper.adsEnabled() and, if it is true,
	 * calls interstitialAd.a. Every other count, including any count above 50, does nothing.
	 */
	private void showAdAtClicks(){
		if(trackClicks == 11) {
			adsEnabled = adHelper.adsEnabled();
			if(adsEnabled) {
				interstitialAd.a();
			}
		}
		if(trackClicks == 22){
			adsEnabled = adHelper.adsEnabled();
			if(adsEnabled) {
				interstitialAd.a();
			}
		}
		if(trackClicks == 33){
			adsEnabled = adHelper.adsEnabled();
			if(adsEnabled) {
				interstitialAd.a();
			}
		}
		if(trackClicks == 50){
			adsEnabled = adHelper.adsEnabled();
			if(adsEnabled) {
				interstitialAd.a();
			}
		}
	}

	@SuppressLint("InlinedApi") 
	private void showRatePrompt(){
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (!prefs.getBoolean("neverShowAgain", false)) {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
				ratingDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));}
			else
			{ratingDialog = new AlertDialog.Builder(this);}

		ratingDialog.setTitle(getString(R.string.dialogTitle) + " " + appName);
		ratingDialog.setMessage(getString(R.string.dialogMessage));
		ratingDialog.setPositiveButton(getString(R.string.positiveText), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Uri uri = Uri.parse("market://details?id=" + packageName);
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
				}
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean("neverShowAgain", true);
				edit.commit();
				dialog.cancel();
				finish();
			}
		});
		ratingDialog.setNeutralButton(getString(R.string.neutralText), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				finish();
			}
		});
		ratingDialog.setNegativeButton(getString(R.string.negativeText), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean("neverShowAgain", true);
				edit.commit();
				dialog.cancel();
				finish();
			}
		});
		ratingDialog.show();
		} else {
			super.onBackPressed();
			finish();
		}
	}


	/**
	 * The progress loop is cancelled first so the runnable cannot touch the player after it is
	 * released. isPlaying and the bar are reset before the player calls, so they are cleared even
	 * when stop or release throws on an already released player and the catch skips the remaining
	 * lines.
	 */
	private void stopPlayback(){
		try{
			progressHandler.removeCallbacks(progressUpdater);
			CentralActivity.isPlaying = false;
			seekBar.setProgress(0);
			player.stop();
			player.release();
			CentralActivity.isPlaying = false;
			ringAdapter.notifyDataSetChanged();
			timeLeftText.setText("0:00");
		}catch(Exception e){

		}
	}

	/**
	 * Runs only on API 23 and later, where runtime permissions apply, and only while
	 * READ_PHONE_STATE is not yet granted. When the system asks for a rationale, a dialog explains
	 * the need first; otherwise the permission is requested directly. Both paths use request code
	 * 51.
	 */
	public void requestPhonePermission(){
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				// Should we show an explanation?
				if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
					// Show an expanation to the user *asynchronously* -- don't block
					// this thread waiting for the user's response! After the user
					// sees the explanation, try again to request the permission.
					android.app.AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(CentralActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert));
					builder.setMessage("We need Phone permission to detect incoming calls and stop media player from playing in the background. Do you want to enable this permission?");
					builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},51);
						}
					});
					builder.setNegativeButton(android.R.string.no, new
							DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton)
								{
									dialog.dismiss();
								}
							});
					builder.show();
				} else {

					// No explanation needed, we can request the permission.

					requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
							51);
				}
			}
		}
	}

	@Override
	public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
		//In response to the interstitial failing
		if(adsEnabled){MobileCore.loadAdUnit(AD_UNITS.INTERSTITIAL, AD_UNIT_TRIGGER.BUTTON_CLICK);}
	}
	/**
	 * Cancels the previous toast first, so quick repeat toggles replace the message on screen
	 * instead of queueing one toast after another.
	 */
	protected void showToast(String toastText){
		if(toast != null){
			toast.cancel();
			toast=Toast.makeText(this, toastText, Toast.LENGTH_SHORT);
			toast.show();
		} else{
			toast=Toast.makeText(this, toastText, Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	protected void shareApp(String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain"); // Indicates text
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent,getResources().getString(R.string.ShareIntentText)));
	}
	protected void openDeveloperStore() {
		Uri uri = Uri.parse("market://search?q=pub:\"" + getString(R.string.devName));
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(i);
		} catch (ActivityNotFoundException e) {
		}
	}
	
	@Override
	public void b(com.facebook.ads.Ad ad) {

	}
	
	/**
	 * The first tick runs 100 ms later. Each caller removes pending callbacks first (playTrack
	 * through stopPlayback, and onStopTrackingTouch directly), so only one update loop runs at a
	 * time.
	 */
	public void startProgressUpdates() {
			progressHandler.postDelayed(progressUpdater, 100);
	}
	
	@Override
	public void c(com.facebook.ads.Ad ad) {

	}
	@Override
	public void d(com.facebook.ads.Ad ad) {

	}

	@Override
	public void onBackPressed() {
		isActive = false;
		if(showRating){
			showRatePrompt();
		}else{
			finish();}
		stopPlayback();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.centralunit);
		shareButton = findViewById(R.id.sbutton1);
		moreAppsButton = findViewById(R.id.mbutton3);
		aboutButton = findViewById(R.id.ibutton2);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		appName = getResources().getString(R.string.app_name);
		packageName = getApplicationContext().getPackageName();
	        interstitialId = getResources().getString(R.string.interstitial); 
	        bannerId = getResources().getString(R.string.banner);
	        // adsEnabled is checked once here to decide on the banner, and it is checked again by
	        // showAdAtClicks before each click-count interstitial.
	        adHelper = new AdConfig(this.getApplicationContext());
	        adsEnabled = adHelper.adsEnabled();
	        interstitialAd = new InterstitialAd(this, interstitialId);
	        interstitialAd.setAdListener(this);
	        isActive = true;
			requestPhonePermission();
	        // For an interstitial that reports ready, it is shown for each APP_START or
	        // BUTTON_CLICK trigger carried by the event. For one that reports not ready,
	        // interstitialAd.a is called on the Facebook interstitial instead.
	        MobileCore.setAdUnitEventListener(new AdUnitEventListener() {
				
				@Override
				public void onAdUnitEvent(AD_UNITS adUnitType, EVENT_TYPE eventType,
						AD_UNIT_TRIGGER... trigger) {

					if(adUnitType == AD_UNITS.INTERSTITIAL && eventType == EVENT_TYPE.AD_UNIT_READY){
						
						for(AD_UNIT_TRIGGER t : trigger){
							
							if(t.equals(AD_UNIT_TRIGGER.APP_START)){
								MobileCore.showInterstitial(CentralActivity.this,AD_UNIT_TRIGGER.APP_START,null);	
							}else if(t.equals(AD_UNIT_TRIGGER.BUTTON_CLICK)){
								MobileCore.showInterstitial(CentralActivity.this,AD_UNIT_TRIGGER.BUTTON_CLICK,null);			
							}			
						}
					} else if((adUnitType == AD_UNITS.INTERSTITIAL) && (eventType == EVENT_TYPE.AD_UNIT_NOT_READY)){

						
					for(AD_UNIT_TRIGGER t : trigger){							
					if(t.equals(AD_UNIT_TRIGGER.APP_START)){								
								CentralActivity.this.interstitialAd.a();	
							}else if(t.equals(AD_UNIT_TRIGGER.BUTTON_CLICK)){								
								CentralActivity.this.interstitialAd.a();								
								}							
							}						
								}				
						}		
					});
			// Starts the app-start interstitial load. The result comes back through the listener
			// registered just above.
			MobileCore.loadAdUnit(AD_UNITS.INTERSTITIAL, AD_UNIT_TRIGGER.APP_START);
  
		seekBar = findViewById(R.id.playerSeekBar);
		timeLeftText = findViewById(R.id.timeleftText);
		timeLeftText.setText("0:00");
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		speakerVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (speakerVolume == 0) {
			Toast.makeText(this, "Your speaker volume is 0, increase your volume.", Toast.LENGTH_SHORT).show();
		}
		seekBar.setOnSeekBarChangeListener(this);
		((CheckBox)findViewById(R.id.checkBox1)).setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if(isChecked){
					CentralActivity.this.looping = true;
					if(isPlaying){
						player.setLooping(true);
					}
					showToast(getString(R.string.repeatOn));
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					CentralActivity.this.looping = false;
					if(isPlaying){
						player.setLooping(false);
					}
					showToast(getString(R.string.repeatOff));
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			}
		});
		seekBar.setProgress(0);
		// Max 100 is only a placeholder. progressUpdater replaces it with the clip duration on its
		// first tick.
		seekBar.setMax(100);
		bannerAd = new AdView(CentralActivity.this, bannerId, AdSize.BANNER_320_50);
		adContainer = findViewById(R.id.adSpace);
		// The banner is always added to the layout. With ads off, its container is hidden and
		// bannerAd.a is never called. The listener below shows the container on a and hides it on
		// error.
		adContainer.addView(bannerAd);
		if(!adsEnabled){
			adContainer.setVisibility(View.GONE);
		}else{
			bannerAd.a();
		}
		bannerAd.setAdListener(new com.facebook.ads.AdListener() {
						@Override
						public void a(com.facebook.ads.Ad ad) {
							adContainer.setVisibility(View.VISIBLE);
						}
						@Override
						public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
							adContainer.setVisibility(View.GONE);
						}
						@Override
						public void b(com.facebook.ads.Ad ad) {
					
						}});
		
		// The stored count is incremented and saved on every launch. For example, a stored 4
		// becomes 5 and sets showRating, while a stored 5 becomes 6 and leaves it false, so the
		// prompt can appear only on launches 5, 10 and 15.
		launchCount = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("totalLaunches", launchCount);
		launchCount ++;
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
		editor.putInt("totalLaunches", launchCount);
		editor.commit();
		if(launchCount == 5) {
			showRating = true;
		}
		
		if(launchCount == 10) {
			showRating = true;
		}
		
		if(launchCount == 15) {
			showRating = true;
		}
		
		ringNames = getResources().getStringArray(R.array.rings);
		ringList = findViewById(R.id.listView1);
		ringAdapter = new RingAdapter(CentralActivity.this, ringNames, playIcons, itemIcons);
		ringList.setAdapter(ringAdapter);
		ringList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clip starts before the tap is counted, so on the 11th tap the clip plays
				// first and then the interstitial check runs.
				playTrack(position);
				trackClicks ++;
				showAdAtClicks();
				
			}
		});

		shareButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				shareApp(appName + " " + getString(R.string.shareText), "https://play.google.com/store/apps/details?id=" + packageName);

			}

		});
		moreAppsButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openDeveloperStore();

			}

		});
		aboutButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent myIntent = new Intent(CentralActivity.this, AboutActivity.class);
				// Opening About pauses this activity, and onPause stops any clip that is playing.
				CentralActivity.this.startActivity(myIntent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}

		});
	}
	@Override
	public void onDestroy() {
		// The loop is removed so no tick runs against the views after the activity is destroyed.
		progressHandler.removeCallbacks(progressUpdater);
	bannerAd.b();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Playback stops whenever this screen leaves the foreground, including when the About
		// screen opens.
		stopPlayback();
		isActive = false;
		super.onPause();
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}
	@Override
	protected void onResume() {
		isActive = true;
		super.onResume();
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Updates pause while the user drags, so the loop does not move the thumb under their
		// finger.
		progressHandler.removeCallbacks(progressUpdater);       
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The bar's progress is in milliseconds because its max is the clip duration, so it is
		// passed straight to seekTo. When nothing is playing, the thumb snaps back to 0.
		if(isPlaying){
			progressHandler.removeCallbacks(progressUpdater);
			player.seekTo(seekBar.getProgress());
			startProgressUpdates();
		}else{

			seekBar.setProgress(0);
		}

	}
	
}
