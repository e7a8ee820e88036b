/*
 * Shows a full-screen portrait interstitial ad whose content is the AdlibPreInterstitialView held
 * by the AdlibConfig singleton, which must be built before this activity starts. onCreate gives
 * that view a Handler that turns numeric message codes into actions: close, open a link and close,
 * open a link and stay, start AdlibVideoActivity, or announce a click. The activity reports its
 * life through broadcasts (showed on create, clicked on code 60, closed when finishing) and closes
 * itself after a timeout.
 */
package com.rentanix.adlib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import org.json.JSONObject;

public class AdlibInterstitialActivity extends Activity {

	/**
	 * Auto-close delay in milliseconds, from the "sec" extra times 1000; the default of 30 gives
	 * 30000. The product is computed as an int and only then widened.
	 */
	protected long timeoutMillis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		timeoutMillis = getIntent().getIntExtra("sec", 30) * 1000;
		AdlibPreInterstitialView preInterstitialView = AdlibConfig.getInstance().preInterstitialView;
		preInterstitialView.setHandler(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 10){
					finishWithDelay();
				} else if (msg.what == 20){
					// Queued rather than run now, so the click broadcast goes out after this
					// message is handled. The link is still opened and the ad still closes when no
					// app can show it, since the catch swallows that case.
					sendEmptyMessage(60);
					try {
						Uri uri = Uri.parse((String)msg.obj);
						
						Intent wwwIntent = new Intent(Intent.ACTION_VIEW, uri);
						wwwIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// NEW_TASK is needed because the start goes through the application
						// context rather than this activity.
						getApplication().getApplicationContext().startActivity(wwwIntent);
					} catch (ActivityNotFoundException e) {
					}
					
					finishWithDelay();
				} else if (msg.what == 30){
					// Code 30 opens the link but keeps the ad up and sends no click broadcast.
					try {
						Uri uri = Uri.parse((String)msg.obj);
						Intent bannerIntent = new Intent(Intent.ACTION_VIEW, uri);
						bannerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getApplication().getApplicationContext().startActivity(bannerIntent);
					} catch (ActivityNotFoundException e) {
					}
				} else if (msg.what == 40){
					try {
						Intent mapIntent = new Intent(
				                Intent.ACTION_VIEW,
				                Uri.parse( (String)msg.obj ));
						mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(mapIntent);
					} catch (ActivityNotFoundException e) {
					}
				} else if (msg.what == 50){
					// Code 50 carries a JSONObject with "url" and "return" keys. Any failure
					// reading them or starting the video screen is dropped silently.
					try {
						JSONObject jObj = (JSONObject) msg.obj;
						Intent videoIntent = new Intent(AdlibInterstitialActivity.this, AdlibVideoActivity.class);
						videoIntent.putExtra("url", jObj.getString("url"));
						videoIntent.putExtra("return", jObj.getString("return"));
						videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(videoIntent);
					} catch (ActivityNotFoundException e) {
					} catch (Exception e){
					}
				} else if (msg.what == 60){
					sendBroadcast(new Intent("com.rentanix.adlib.interstitial_clicked"));
				}
			}
		});
		setContentView(preInterstitialView, new LinearLayout.LayoutParams(-1,-1));
		sendBroadcast(new Intent("com.rentanix.adlib.interstitial_showed"));
		// Closes the ad after timeoutMillis even if the user never acts on it.
		new Handler().postDelayed(new Runnable(){
			public void run() {
				try {
					finishWithDelay();
				} catch (Exception e) {
				}
			}
		}, timeoutMillis);	
	}
	
	protected void onPause(){
		// Only true when the activity is really leaving, so a pause caused by another screen on
		// top does not report a close.
		if (isFinishing()){
			sendBroadcast(new Intent("com.rentanix.adlib.interstitial_closed"));
		}
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {		
		super.onDestroy();
	}
	
	/**
	 * Defers finish by 200 ms on the calling thread's looper, so messages already queued without
	 * delay, such as the click broadcast, run first.
	 */
	protected final void finishWithDelay(){
		new Handler().postDelayed(new Runnable(){					
			public void run() {
				finish();
			}
		}, 200);		
	}
}
