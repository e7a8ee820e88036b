/*
 * Buys stars through each store that TalkingDinoActivity.NOW_STORE selects, in an activity started
 * by DinoHost. For the two stores that open a screen, a handler message shows a confirm dialog,
 * and its yes button starts the store activity for a result. The test then hands that result back
 * to the game, and stars must change only after the test calls the store's purchase-complete
 * listener. For play billing, only a RESULT_OK response given to ResponseHandler adds stars.
 * NOW_STORE is static, so tests that change it relaunch, and @After resets it.
 */
package dino.android.TalkingDino;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import dino.android.TalkingDino.View.DinoHost;
import dino.android.TalkingDino.game.DinoGameCount;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Buying stars through each store that NOW_STORE names; only test code answers paid. */
public class StoreTest extends DinoHost {

	/**
	 * Runs after every test, so a changed static store choice does not carry into later tests,
	 * which launch expecting T_STORE.
	 */
	@After
	public void backToTStore() {
		TalkingDinoActivity.NOW_STORE = TalkingDinoActivity.T_STORE;
	}

	/**
	 * Runs the main looper after posting the message so the dialog exists, and checks its title to
	 * tell which offer was asked. It presses yes and idles again so the click's follow-up work has
	 * run before the caller checks for a started store.
	 */
	private void askToBuy(int what, String title) {
		activity.mHandler.sendEmptyMessage(what);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int stars() {
		return DinoGameCount.getInstance().getCount(DinoGameCount.COUNT_STAR);
	}

	private int purchases() {
		return DinoGameCount.getInstance().getCount(DinoGameCount.PURCHASE_STATE);
	}

	/** The game opened the store's screen for the item, waiting for its result. */
	private ShadowActivity.IntentForResult storeOpened(Class<? extends Activity> store, String item) {
		// Takes the next result request the game started and checks both the target class and the
		// requested item extra.
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(store.getName(), request.intent.getComponent().getClassName());
		assertEquals(item, request.intent.getStringExtra(TalkingDinoActivity.KEY_ITEM_ID));
		return request;
	}

	/** The store screen answers; its result comes back to the game. */
	private void storeAnswers(ShadowActivity.IntentForResult request, Activity store) {
		// The store must already be finishing. Its result code and data go back to the game under
		// the original request's intent, as onActivityResult would.
		assertTrue(store.isFinishing());
		shadowOf(activity).receiveResult(request.intent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
	}

	@Test
	public void tStoreBuysOnlyWhenPaid() throws Exception {
		// The first store screen finishes with no purchase callback, so stars stay at the starting
		// 80 and no purchase is counted.
		askToBuy(8, "get 9999 extra stars?");
		ShadowActivity.IntentForResult request = storeOpened(TStore.class, TalkingDinoActivity.ITEM_9999_T_STORE);
		storeAnswers(request, Robolectric.buildActivity(TStore.class, request.intent).setup().get());
		assertEquals(80, stars());
		assertEquals(0, purchases());

		// A second screen built from the same intent gets onItemPurchaseComplete, and only its
		// result adds 9999 stars and one purchase.
		ActivityController<TStore> paid = Robolectric.buildActivity(TStore.class, request.intent).setup();
		paid.get().mClientListener.onItemPurchaseComplete();
		storeAnswers(request, paid.get());
		assertEquals(80 + 9999, stars());
		assertEquals(1, purchases());
	}

	@Test
	public void ollehBuysOnlyWhenPaid() throws Exception {
		// The store choice is static, so a fresh activity is built after changing it.
		TalkingDinoActivity.NOW_STORE = TalkingDinoActivity.O_STORE;
		relaunch();
		askToBuy(9, "get 1000 extra stars?");
		ShadowActivity.IntentForResult request = storeOpened(Olleh.class, TalkingDinoActivity.ITEM_1000_KT_STORE);
		storeAnswers(request, Robolectric.buildActivity(Olleh.class, request.intent).setup().get());
		assertEquals(80, stars());

		ActivityController<Olleh> paid = Robolectric.buildActivity(Olleh.class, request.intent).setup();
		paid.get().mInAppListener.OnResultPurchase("paid");
		storeAnswers(request, paid.get());
		assertEquals(80 + 1000, stars());
		assertEquals(1, purchases());
	}

	@Test
	public void playBillingBuysOnlyWhenPaid() throws Exception {
		// No store screen is checked here: after the confirmation, stars stay at 80 until the
		// billing response arrives.
		TalkingDinoActivity.NOW_STORE = TalkingDinoActivity.P_STORE;
		relaunch();
		askToBuy(8, "get 9999 extra stars?");
		assertEquals(80, stars());
		assertEquals(0, purchases());

		ResponseHandler.responseCodeReceived(new BillingService.RequestPurchase(TalkingDinoActivity.ITEM_9999_P_STORE),
				Consts.ResponseCode.RESULT_OK);
		assertEquals(80 + 9999, stars());
		assertEquals(1, purchases());
	}
}
