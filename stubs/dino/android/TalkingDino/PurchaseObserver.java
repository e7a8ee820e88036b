package dino.android.TalkingDino;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the Play in-app billing (v2) sample classes, which no registry serves: the
 * callbacks that ResponseHandler hands billing answers to.
 */
public abstract class PurchaseObserver {
	public PurchaseObserver(Activity activity, Handler handler) {
	}

	public abstract void onBillingSupported(boolean supported, String type);

	public abstract void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
			int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode);
}
