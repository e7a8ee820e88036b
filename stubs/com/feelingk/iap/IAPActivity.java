package com.feelingk.iap;

import android.app.Activity;

/**
 * Stand-in for the T store in-app billing SDK, which no registry serves. Every purchase dialog
 * ends unpaid: the listener hears that the buyer cancelled.
 */
public class IAPActivity extends Activity {
	private IAPLibSetting setting = null;

	public void IAPLibInit(IAPLibSetting setting) {
		this.setting = setting;
	}

	public void popPurchaseDlg(String itemId, String title, String tid, String bpInfo) {
		setting.ClientListener.onDlgPurchaseCancel();
	}
}
