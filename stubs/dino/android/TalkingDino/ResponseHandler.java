package dino.android.TalkingDino;

/**
 * Stand-in for the Play in-app billing (v2) sample classes, which no registry serves: it hands
 * the answers of BillingService to the registered observer.
 */
public class ResponseHandler {
	private static PurchaseObserver sPurchaseObserver = null;

	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	public static synchronized void responseCodeReceived(BillingService.RequestPurchase request,
			Consts.ResponseCode responseCode) {
		if (sPurchaseObserver != null) {
			sPurchaseObserver.onRequestPurchaseResponse(request, responseCode);
		}
	}

	public static synchronized void responseCodeReceived(BillingService.RestoreTransactions request,
			Consts.ResponseCode responseCode) {
		if (sPurchaseObserver != null) {
			sPurchaseObserver.onRestoreTransactionsResponse(request, responseCode);
		}
	}
}
