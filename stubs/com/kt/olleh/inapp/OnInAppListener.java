package com.kt.olleh.inapp;

import com.kt.olleh.inapp.net.Response;

/**
 * Stand-in for the olleh market in-app billing SDK, which no registry serves: its listener type.
 */
public interface OnInAppListener {
	void OnError(String aCode, String aMsg);

	void OnResultAPI(String aApi, Response aData);

	void OnResultOLDAPI(String aCode, String aMessage);

	void OnResultPurchase(String aResultData);

	void OnResultFileURL(String aUrl, String aServiceId);
}
