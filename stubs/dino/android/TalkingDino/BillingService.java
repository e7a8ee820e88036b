package dino.android.TalkingDino;

import android.content.Context;

/**
 * Stand-in for the Play in-app billing (v2) sample classes, which no registry serves. No store
 * is reached: a purchase comes back to the observer unpaid, as cancelled by the buyer, and a
 * restore finds nothing.
 */
public class BillingService {
	private long mNextStartId = 1;

	public static class RequestPurchase {
		public final String mProductId;

		public RequestPurchase(String productId) {
			mProductId = productId;
		}
	}

	public static class RestoreTransactions {
		private final long mStartId;

		public RestoreTransactions(long startId) {
			mStartId = startId;
		}

		public long getStartId() {
			return mStartId;
		}
	}

	public void setContext(Context context) {
	}

	public boolean requestPurchase(String productId, String type, String developerPayload) {
		ResponseHandler.responseCodeReceived(new RequestPurchase(productId),
				Consts.ResponseCode.RESULT_USER_CANCELED);
		return true;
	}

	public boolean restoreTransactions() {
		ResponseHandler.responseCodeReceived(new RestoreTransactions(mNextStartId++),
				Consts.ResponseCode.RESULT_OK);
		return true;
	}
}
