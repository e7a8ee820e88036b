package com.rentanix.adlib;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the Adlib ad SDK's web view, which no registry serves: a plain WebView.
 */
public class NonLeakingWebView extends WebView {
	public NonLeakingWebView(Context context) {
		super(context);
	}
}
