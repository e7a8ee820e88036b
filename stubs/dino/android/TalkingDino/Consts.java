package dino.android.TalkingDino;

/**
 * Stand-in for the Play in-app billing (v2) sample classes, which no registry serves: their
 * states and response codes.
 */
public class Consts {
	public enum PurchaseState {
		PURCHASED, CANCELED, REFUNDED
	}

	public enum ResponseCode {
		RESULT_OK, RESULT_USER_CANCELED
	}
}
