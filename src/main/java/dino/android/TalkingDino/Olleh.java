/*
 * Activity that runs one in-app purchase through the `KTInAppActivity` base class. `onCreate`
 * registers the listener, reads the app and item IDs from the launching intent, builds the alert
 * builder and starts the purchase. A finished purchase returns `RESULT_OK` with the item ID to the
 * caller and closes the activity. An error either shows a dialog whose button closes it, or shows
 * a toast and closes at once.
 */
package dino.android.TalkingDino;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.kt.olleh.inapp.KTInAppActivity;
import com.kt.olleh.inapp.OnInAppListener;
import com.kt.olleh.inapp.net.Response;

public class Olleh extends KTInAppActivity {
    private String AppID;
    private String itemID;
    
    /**
     * Created in `onCreate` and reused by `OnError` for the three codes that get a modal dialog.
     */
    public AlertDialog.Builder m_Alert = null; 
	
    OnInAppListener mInAppListener = new OnInAppListener(){

		public void OnError(String aCode, String aMsg) {
			// These three codes leave the activity open behind a dialog until the user presses its
			// button. Any other code closes it right after a short toast.
			if(aCode.equals("B009")||aCode.equals("B010")||aCode.equals("B007")) {
				m_Alert.setMessage(aMsg);
				m_Alert.setNeutralButton("\u022e\ufffd\ufffd", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				m_Alert.show();
			} else {
				Toast.makeText(Olleh.this, aMsg, Toast.LENGTH_SHORT).show();
				finish();
			}
		}

		public void OnResultAPI(String aApi, Response aData) {
			// Reports from the library that are only logged. They do not end the activity.
			String sVal = aApi;
			Log.d("OnResultAPI : ", sVal);
		}

		@Override
		public void OnResultOLDAPI(String aCode, String aMessage) {
			String sVal = aCode;
			Log.d("OnResultOLDAPI : ", sVal);
		}

		@Override
		public void OnResultPurchase(String aResultData) {
	        Intent intent = new Intent();
	    	// The caller reads the bought item back under `KEY_ITEM_ID`.
	    	intent.putExtra(TalkingDinoActivity.KEY_ITEM_ID, itemID);
			Olleh.this.setResult(RESULT_OK, intent);
			finish();
		}

		@Override
		public void OnResultFileURL(String aUrl, String aServiceId) {
			String sVal = aUrl;
			Log.d("OnResultFileURL : ", sVal);
		}
    };

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener is registered before the purchase starts, so the library's callbacks reach
		// it.
		init(mInAppListener);
		
        Intent intent = getIntent();		//게임엑티비티로 부터 AppID, ItemID를 받아온다
        // Expects the launching intent to carry both extras, the app ID under `NOW_STORE` and the
        // item ID under `KEY_ITEM_ID`.
        AppID = intent.getExtras().getString(TalkingDinoActivity.NOW_STORE);
        itemID= intent.getExtras().getString(TalkingDinoActivity.KEY_ITEM_ID);

		
		m_Alert = new AlertDialog.Builder(this);
		
		Log.i("perchase", AppID);
		Log.i("perchase", itemID);
		
		PurchaseRequest();
	}

	public void PurchaseRequest() {
		// Uses the fields filled in `onCreate`, so it must run after they are read.
		purchase(AppID, itemID);
	}

}
