package com.kt.olleh.inapp;

import android.app.Activity;

/**
 * Stand-in for the olleh market in-app billing SDK, which no registry serves. Every purchase
 * ends unpaid, through OnError.
 */
public class KTInAppActivity extends Activity {
	private OnInAppListener listener = null;

	public void init(OnInAppListener listener) {
		this.listener = listener;
	}

	public void purchase(String appId, String itemId) {
		listener.OnError("E000", "Purchases are not available.");
	}
}
