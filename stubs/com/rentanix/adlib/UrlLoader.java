package com.rentanix.adlib;

import android.os.Handler;

/**
 * Stand-in for the Adlib ad SDK's click reporter, which no registry serves. It makes no network
 * call.
 */
public class UrlLoader {
	public UrlLoader(Handler handler) {
	}

	public void load(String url, String params) {
	}
}
