/*
 * Hosts the talking-dino screen and ties together voice capture, star purchases and ads. The
 * handler mHandler takes messages from AutoVoiceReconizer and FacebookInterfaceView, sets the
 * CDino animation state and opens dialogs by id. Purchases start in buyRequest: one store branch
 * goes through BillingService, and the PurchaseObserver callbacks answer it; the other two open a
 * store activity, and onActivityResult answers it. Either way the result is credited through the
 * shared DinoGameCount singleton. The lifecycle methods pause and resume the view, the voice level
 * check and the ad manager together.
 */
package dino.android.TalkingDino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.igaworks.IgawCommon;
import com.rentanix.adlib.AdlibAdViewContainer;
import com.rentanix.adlib.AdlibConfig;
import com.rentanix.adlib.AdlibManager;

import dino.android.TalkingDino.View.FacebookInterfaceView;
import dino.android.TalkingDino.game.DinoDailyBonus;
import dino.android.TalkingDino.game.DinoGameCount;
import dino.android.TalkingDino.sound.AutoVoiceReconizer;
import dino.android.TalkingDino.sound.DinoSoundPool;

public class TalkingDinoActivity extends Activity {
	public static int RESULT_CODE_PURCASE = 1;
	public static String KEY_ITEM_ID = "ITEM_ID";
	public static final String O_STORE = "KT_STORE";
	public static final String T_STORE = "SKT_STORE";
	public static final String P_STORE = "PLAY_STORE";
	public static final String KEY_STORE_ID_T_STORE = "YOUR_TSTORE_APP_ID";
	public static final String KEY_STORE_ID_KT_STORE = "YOUR_KT_STORE_APP_ID";
	public static final String ITEM_9999_T_STORE = "0900679549";
	public static final String ITEM_1000_T_STORE = "0900679548";
	public static final String ITEM_9999_KT_STORE = "0002";
	public static final String ITEM_1000_KT_STORE = "0001";
	public static final String ITEM_9999_P_STORE = "chika_199";
	public static final String ITEM_1000_P_STORE = "chika_099";
	/**
	 * Picks the store branch used by onCreate and buyRequest; a value matching none of T_STORE,
	 * O_STORE or P_STORE leaves the item ids empty and makes buyRequest do nothing.
	 */
	public static String NOW_STORE = "SKT_STORE";// choose store
	/**
	 * These three are filled in by onCreate from the store constants, so they stay empty until
	 * onCreate has run.
	 */
	public static String KEY_STORE_ID = "";
	public static String ITEM_1000 = "";
	public static String ITEM_9999 = "";
	private static final String TAG = "BillingTest";
	/**
	 * Both billing fields are created only in the P_STORE branch of onCreate and stay null for the
	 * other stores.
	 */
	private MyPurchaseObserver purchaseObserver;
	private BillingService mBillingService;
	
	public static Activity activity;
	private FacebookInterfaceView view;
	protected AdlibAdViewContainer avc = null;
	private SharedPreferences pref;
	/**
	 * Static so that other classes can reach it through GetAdlibManager; it is null until the
	 * first onCreate.
	 */
	private static AdlibManager m_Adlib;
	DinoGameCount gameCount;
	private AutoVoiceReconizer autoVoiceRecorder;
	/**
	 * Runs on the main thread, so background sources such as the recorder can post state changes
	 * and dialog requests here safely.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Define.HANDLER_RECORD_START:
				// The first four cases are record and play events; both play events map to the
				// talk state.
				CDino.getInstance(getBaseContext()).stateGon(Define.GON_ACT_LISTEN);
				break;
			case Define.HANDLER_RECORD_STOP:
				CDino.getInstance(getBaseContext()).stateGon(Define.GON_ACT_IDLE);
				break;
			case Define.HANDLER_RECORD_PLAY_START:
				CDino.getInstance(getBaseContext()).stateGon(Define.GON_ACT_TALK);
				break;
			case Define.HANDLER_RECORD_PLAY_STOP:
				CDino.getInstance(getBaseContext()).stateGon(Define.GON_ACT_TALK);
				break;

			case Define.HANDLER_CAPTURE_DID_END:
				// Closes the spinner opened through HANDLER_DIALOG_PROGRESS once the photo capture
				// finishes, then tells the view the capture is done.
				dismissDialog(Define.DIALOG_PROGRESS);
				Toast.makeText(getBaseContext(), "You added a new photo on Facebook",Toast.LENGTH_SHORT).show();
				view.captureProcessDidEnd();
				break;
				
			// dialog requests
			case Define.HANDLER_DIALOG_PROGRESS:
				// showDialog builds each id once through onCreateDialog and reuses that dialog on
				// later requests.
				showDialog(Define.DIALOG_PROGRESS);
				break;
				
			case Define.HANDLER_DIALOG_PURCHASE_STAR9999:
				showDialog(Define.DIALOG_PURCHASE_STAR9999);
				break;
				
			case Define.HANDLER_DIALOG_PURCHASE_STAR1000:
				showDialog(Define.DIALOG_PURCHASE_STAR1000);
				break;
				
			case Define.HANDLER_DIALOG_PURCHASE_EAT:
				showDialog(Define.DIALOG_PURCHASE_EAT);
				break;
			case Define.HANDLER_DIALOG_PURCHASE_EATGAME:
				showDialog(Define.DIALOG_PURCHASE_EATGAME);
			break;
			
			case Define.HANDLER_DIALOG_PURCHASE_BRUSHGAME:
				showDialog(Define.DIALOG_PURCHASE_BRUSHGAME);
			break;
				
				//message setting
			case AutoVoiceReconizer.HANDLER_VOICE_PLAY_END:
				// Ends one round of the voice loop: level checking starts again, so the next sound
				// raises HANDLER_VOICE_HEARD, then HANDLER_VOICE_RECORDED, which plays the clip
				// back.
				autoVoiceRecorder.startLevelCheck();
				CDino.getInstance().stateGon(Define.GON_ACT_IDLE);
				break;
				
			case AutoVoiceReconizer.HANDLER_VOICE_HEARD:
				CDino.getInstance().stateGon(Define.GON_ACT_LISTEN);
				break;
				
			case AutoVoiceReconizer.HANDLER_VOICE_RECORDED:
				autoVoiceRecorder.playVoice();
				break;
				
			case AutoVoiceReconizer.HANDLER_VOICE_PLAY_START:
				CDino.getInstance().stateGon(Define.GON_ACT_TALK);
				break;
			}
		}
	};

	/**
	 * Gets the billing callbacks for the P_STORE branch once onCreate has registered it with
	 * ResponseHandler.
	 */
	private class MyPurchaseObserver extends PurchaseObserver {
		public MyPurchaseObserver(Handler handler) {
			super(TalkingDinoActivity.this, handler);
		}


		@Override
		public void onBillingSupported(boolean supported, String type) {
			Log.i(TAG, "### supported: " + supported + " type : " + type);

			if (type == null || type.equals("inapp")) { // 인앱 결재가 가능하다면?
				if (supported) {
					Log.i(TAG, "### restoreTransactions");
					// Runs only when in-app billing is supported, and a null type counts as
					// in-app.
					mBillingService.restoreTransactions();
				}
			}
		}

		@Override
		public void onPurchaseStateChange(Consts.PurchaseState purchaseState,
				String itemId, int quantity, long purchaseTime,
				String developerPayload) {
			Log.d(TAG, "### itemId : " + itemId
					+ " / quantity : " + quantity + " / purchaseTime : "
					+ purchaseTime + " / developerPayload : "
					+ developerPayload);
			// Every state is only logged here; stars are credited in onRequestPurchaseResponse
			// instead.
			switch (purchaseState) {
			case PURCHASED:
				break;
			case CANCELED:
				break;
			case REFUNDED:
				break;
			}
		}

		@Override
		public void onRestoreTransactionsResponse(
				BillingService.RestoreTransactions request, Consts.ResponseCode responseCode) {
			Log.i(TAG, "onRestoreTransactionsResponse responseCode = "
					+ responseCode);
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				Log.d(TAG, "completed RestoreTransactions request : "
						+ request.getStartId());
			} else {
				Log.d(TAG, "RestoreTransactions error: " + responseCode);
			}
		}

		@Override
		public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
				Consts.ResponseCode responseCode) {
			// The literal ids equal ITEM_1000_P_STORE and ITEM_9999_P_STORE. For example, a
			// RESULT_OK for "chika_099" adds 1 to counter 13 and 1000 to counter 0, then refreshes
			// the view. Any other response code credits nothing.
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				if (request.mProductId.equals("chika_099")) {
					Log.i(TAG, "chika_099 구매 완료");
					DinoGameCount.getInstance()
							.addCount(13, 1);
					DinoGameCount.getInstance()
					.addCount(0, 1000);
					view.updateGameCount();
				}
				if (request.mProductId.equals("chika_199")) {
					Log.i(TAG, "chika_199 구매 완료");
					DinoGameCount.getInstance()
					.addCount(13, 1);
			DinoGameCount.getInstance()
					.addCount(0, 9999);
					view.updateGameCount();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);	

		activity = this;
		// The preferences must be given to DinoGameCount and DinoDailyBonus before anything reads
		// or adds counts, because both singletons store their values there.
		pref = getSharedPreferences("dino", MODE_PRIVATE);
		gameCount = DinoGameCount.getInstance();
		gameCount.setPreference(pref);
		DinoDailyBonus.getInstance().setPreference(pref);
	
		// Passing mHandler here sends the recorder's voice events to the handler above.
		autoVoiceRecorder = AutoVoiceReconizer.getInstance(mHandler);
		CResource.LoadImage(getResources());
		DinoSoundPool.getInstance(this);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// The screen size is stored in Define's static fields; LCD_HEI is used below to place the
		// ad pop.
		Define.LCD_WID = display.getWidth();
		Define.LCD_HEI = display.getHeight();

		// store-specific key and item ids
		if (NOW_STORE.equals(T_STORE)) {
			KEY_STORE_ID = KEY_STORE_ID_T_STORE;
			ITEM_1000 = ITEM_1000_T_STORE;
			ITEM_9999 = ITEM_9999_T_STORE;
		} else if (NOW_STORE.equals(O_STORE)) {
			KEY_STORE_ID = KEY_STORE_ID_KT_STORE;
			ITEM_1000 = ITEM_1000_KT_STORE;
			ITEM_9999 = ITEM_9999_KT_STORE;
		} else if (NOW_STORE.equals(P_STORE)) {
			ITEM_1000 = ITEM_1000_P_STORE;
			ITEM_9999 = ITEM_9999_P_STORE;

			purchaseObserver = new MyPurchaseObserver(mHandler);
			mBillingService = new BillingService();
			// The billing service needs this activity as its context before any purchase request
			// is sent.
			mBillingService.setContext(this);

			ResponseHandler.register(purchaseObserver);

		}
		// The view gets mHandler so that it can post capture and purchase-dialog messages back to
		// this activity.
		view = new FacebookInterfaceView(this, null,mHandler);
		setContentView(R.layout.main);

		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.mainFrame);
		// The game view goes into mainFrame first, so the ad container added later is placed on
		// top of it in the FrameLayout.
		frameLayout.addView(view);
		
		m_Adlib = new AdlibManager();
        m_Adlib.onCreate(this);
        // The ad platform has to be bound and the key set before the container below is created
        // and bound.
        AdlibConfig.getInstance().bindPlatform("ADMOB", "dino.android.TalkingDino.View.SubAdlibAdViewAdmob");
        AdlibConfig.getInstance().setAdlibKey("YOUR_ADLIB_KEY");
        
        avc = new AdlibAdViewContainer(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        avc.setLayoutParams(params);
       
        frameLayout.addView(avc);

      //Adlib Ads ViewContainer into this Activity
        m_Adlib.setAdsContainer(R.id.ads);
        m_Adlib.bindAdsContainer(avc);
        
  		m_Adlib.setAdlibPopFrameColor(0xff00ffff);
          
        // Close Button style
        m_Adlib.setAdlibPopCloseButtonStyle(21);
          
        // Input Animation type
        m_Adlib.setAdlibPopAnimationType(12, 12);
          
        // pop invoke
        m_Adlib.showAdlibPop(this, 2, Define.LCD_HEI/25);
        
        IgawCommon.startApplication(this);
	}

	public static AdlibManager GetAdlibManager()
	{
		return m_Adlib;
	}
	/**
	 * Handles the result of the TStore or Olleh activity that buyRequest started with
	 * RESULT_CODE_PURCASE.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == RESULT_CODE_PURCASE && data != null) {

				// The returned id is matched against ITEM_1000 and ITEM_9999 as set for the
				// current store. An id that matches neither credits nothing, but the view is still
				// refreshed.
				String perchaseItemId = data.getExtras().getString(KEY_ITEM_ID);
				Log.i("perchase", perchaseItemId);
				if (perchaseItemId.equals(ITEM_1000)) {
					DinoGameCount.getInstance()
					.addCount(0, 1000);
					DinoGameCount.getInstance()
							.addCount(13, 1);	

				}
				if (perchaseItemId.equals(ITEM_9999)) {
					DinoGameCount.getInstance()
					.addCount(0, 9999);
			DinoGameCount.getInstance()
					.addCount(13, 1);
				}
				view.updateGameCount();
			}
		default:
			break;
		}
	}

	/**
	 * For P_STORE the request goes straight to BillingService and the result comes back through
	 * MyPurchaseObserver. For the other two stores a store activity is started and its result
	 * arrives in onActivityResult.
	 */
	public void buyRequest(String strItem) {
		Intent intent = null;
		if (NOW_STORE.equals(T_STORE)) {
			intent = new Intent(this, TStore.class);
		} else if (NOW_STORE.equals(O_STORE)) {
			intent = new Intent(getActivity(), Olleh.class);
		} else if (NOW_STORE.equals(P_STORE)) {
			mBillingService.requestPurchase(strItem,
					"inapp", "REQUEST_PURCHASE");
			return;
		}

		if (intent != null) {
			// The store key id is passed under the name of the current store, with the item id
			// under KEY_ITEM_ID.
			intent.putExtra(NOW_STORE, KEY_STORE_ID);
			intent.putExtra(KEY_ITEM_ID, strItem);
			startActivityForResult(intent, RESULT_CODE_PURCASE);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		Log.i("dialog", "onCreateDialog");
		switch (id) {
		case Define.DIALOG_PROGRESS:
			ProgressDialog progress = new ProgressDialog(this);
			dialog = progress;
			
			progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progress.setTitle("Please Wait");
			progress.setMessage("Photo Uploading...");
			// The progress dialog is shown as soon as it is built; later requests reuse this same
			// instance.
			dialog.show();
			break;
		case Define.DIALOG_PURCHASE_STAR9999:

			AlertDialog alert = new AlertDialog.Builder(this).setTitle(
					"get 9999 extra stars?").setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							// ITEM_9999 and ITEM_1000 are read when the button is clicked, so they
							// already hold onCreate's store-specific values.
							buyRequest(ITEM_9999);
						}
					}).setNegativeButton("NO", null).create();
			dialog = alert;
			break;

		case Define.DIALOG_PURCHASE_STAR1000:

			alert = new AlertDialog.Builder(this).setTitle("get 1000 extra stars?")
					.setPositiveButton("YES",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									buyRequest(ITEM_1000);
								}
							}).setNegativeButton("NO", null).create();
			dialog = alert;

			break;
		case Define.DIALOG_PURCHASE_EAT:
			alert = new AlertDialog.Builder(this).setTitle("100 star is deducted. Would you like to purchase?")
					.setPositiveButton("YES",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Counter 0 acts as the star balance here. With 99 stars the
									// purchase is refused and dialog 7 is shown. With 100 stars
									// the balance drops to 0 and counters 1 to 4 each gain 5.
									if (DinoGameCount.getInstance().getCount(0) < 100)
										showDialog(7);
									else {

										DinoSoundPool.getInstance().play(
												R.raw.effect_lock);

										DinoGameCount.getInstance()
												.addCount(0, -100);
										
										DinoGameCount.getInstance().addCount(
												2,
												5);
										DinoGameCount.getInstance().addCount(
												3,
												5);
										DinoGameCount.getInstance().addCount(
												4,
												5);
										DinoGameCount.getInstance().addCount(
												1, 5);

										view.updateGameCount();

									}

								}
							}).setNegativeButton("NO", null).create();
			dialog = alert;

			break;
		case Define.DIALOG_PURCHASE_EATGAME:
			alert = new AlertDialog.Builder(this).setTitle("100 star is deducted. Would you like to purchase?")
					.setPositiveButton("YES",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Same price check as the eat dialog, but a success adds 10 to
									// counter 5 only.
									if (DinoGameCount.getInstance().getCount(0) < 100)
										showDialog(7);
									else {

										DinoSoundPool.getInstance().play(
												R.raw.effect_lock);
										
										DinoGameCount.getInstance()
									.addCount(0, -100);
										
									DinoGameCount.getInstance()
										.addCount(5, 10);
										
										view.updateGameCount();

									}

								}
							}).setNegativeButton("NO", null).create();
			dialog = alert;

			break;

		case Define.DIALOG_PURCHASE_BRUSHGAME:
			alert = new AlertDialog.Builder(this).setTitle("100 star is deducted. Would you like to purchase?")
					.setPositiveButton("YES",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Same price check again, and a success adds 10 to counter 6.
									if (DinoGameCount.getInstance().getCount(0) < 100)
										showDialog(7);
									else {

										DinoSoundPool.getInstance().play(
												R.raw.effect_lock);
										
										DinoGameCount.getInstance()
										.addCount(0, -100);
										
									DinoGameCount.getInstance()
										.addCount(6, 10);
										
										view.updateGameCount();

									}

								}
							}).setNegativeButton("NO", null).create();
			dialog = alert;

			break;
		case Define.DIALOG_NOT_ENOUGH:

			alert = new AlertDialog.Builder(this).setTitle("Not enough stars available for purchase. Fee will be charged.").setPositiveButton(
					"OK", null).create();
			dialog = alert;

			break;
		}

		// An id not handled above returns null, and the platform then shows no dialog.
		return dialog;
	}

	@Override
	public void onResume() {
		// The ad manager is resumed before the view and the voice level check, which onPause stops
		// again.
		m_Adlib.onResume(this);
		
		super.onResume();
		Log.i("lifecycle", "onResume()");
		view.resume();
		autoVoiceRecorder.startLevelCheck();
		IgawCommon.startSession(this);
		
	}

	@Override
	public void onPause() {
		m_Adlib.onPause();
		super.onPause();
		Log.i("lifecycle", "onPause()");
		view.suspend();
		
		// The level check has to stop while paused; onResume starts it again.
		autoVoiceRecorder.stopLevelCheck();
		IgawCommon.endSession();
	}

	@Override
	public void onStop() {
		super.onStop();
		// This repeats the suspend and stop calls from onPause, so the view and recorder stay
		// stopped even if onPause did not fully run.
		view.suspend();
		autoVoiceRecorder.stopLevelCheck();
	}
	
	@Override
    public void onDestroy() {
        m_Adlib.onDestroy(this);
        super.onDestroy();
    }

	/**
	 * Returns the last activity created; buyRequest uses it as the context for the Olleh intent.
	 */
	public static Activity getActivity() {
		return activity;
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
	        case KeyEvent.KEYCODE_BACK:
	        	// Hides the ad pop, then still passes the key to super so that Back keeps its
	        	// default behavior.
	        	m_Adlib.hideAdlibPop();
	            break;
	    }
        return super.onKeyDown(keyCode, event);
    }
}
