package com.rentanix.adlib;

/**
 * Stand-in for the Adlib ad SDK's settings, which no registry serves. It loads nothing.
 */
public class AdlibConfig {
	private static AdlibConfig instance = null;

	/**
	 * The interstitial view that AdlibInterstitialActivity shows.
	 */
	public AdlibPreInterstitialView preInterstitialView = null;

	public static AdlibConfig getInstance() {
		if (instance == null) {
			instance = new AdlibConfig();
		}
		return instance;
	}

	public void bindPlatform(String platform, String className) {
	}

	public void setAdlibKey(String key) {
	}
}
