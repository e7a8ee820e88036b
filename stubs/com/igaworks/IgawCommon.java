package com.igaworks;

import android.app.Activity;

/**
 * Stand-in for the IGAWorks analytics SDK, which no registry serves. It records and sends
 * nothing.
 */
public class IgawCommon {
	public static void startApplication(Activity activity) {
	}

	public static void startSession(Activity activity) {
	}

	public static void endSession() {
	}
}
