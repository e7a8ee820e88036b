package com.feelingk.iap;

import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

/**
 * Stand-in for the T store in-app billing SDK, which no registry serves: its listener type.
 */
public class IAPLib {
	public interface OnClientListener {
		void onDlgError();

		void onError(int errorCode, int errorDetail);

		void onDlgPurchaseCancel();

		void onDlgAutoPurchaseInfoCancel();

		void onJoinDialogCancel();

		Boolean onItemQueryComplete();

		void onItemPurchaseComplete();

		void onWholeQuery(ItemAuth[] ary);

		void onItemUseQuery(ItemUse item);

		void onPurchaseDismiss();

		void onItemAuthInfo(ItemAuthInfo itemAuth);
	}
}
