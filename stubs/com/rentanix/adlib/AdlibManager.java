package com.rentanix.adlib;

import android.app.Activity;

/**
 * Stand-in for the Adlib ad SDK's manager, which no registry serves. It shows no ad and makes no
 * network call; it only remembers whether the ad pop is up.
 */
public class AdlibManager {
	private boolean popShown = false;

	public void onCreate(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause() {
	}

	public void onDestroy(Activity activity) {
	}

	public void setAdsContainer(int id) {
	}

	public void bindAdsContainer(AdlibAdViewContainer avc) {
	}

	public void setAdlibPopFrameColor(int color) {
	}

	public void setAdlibPopCloseButtonStyle(int style) {
	}

	public void setAdlibPopAnimationType(int in, int out) {
	}

	public void showAdlibPop(Activity activity, int align, int padding) {
		popShown = true;
	}

	public void hideAdlibPop() {
		popShown = false;
	}

	public void onInterstitialLoaded() {
	}
}
