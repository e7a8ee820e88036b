/*
 * Activity built on the `IAPActivity` base class that opens one purchase dialog for an item named
 * by the launching intent. `onCreate` fills an `IAPLibSetting` with the listener, the app ID and
 * the connection fields. It then initializes the library and asks for the purchase. A completed
 * purchase returns `RESULT_OK` with the item ID and closes the activity, and a dialog error or a
 * cancelled purchase closes it without setting a result. Query callbacks only show toasts on the
 * main game activity.
 */
package dino.android.TalkingDino;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.feelingk.iap.IAPActivity;
import com.feelingk.iap.IAPLib;
import com.feelingk.iap.IAPLibSetting;
import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

public class TStore extends IAPActivity {
	/**
	 * Handed to the library settings as they are: null host and port 0.
	 */
	String BP_IP = null; int BP_Port = 0;
    private String itemID;
    
    IAPLib.OnClientListener mClientListener = new IAPLib.OnClientListener() {
		@Override
		public void onDlgError(){
			finish();
		}
		
		@Override
		public void onError(int errorCode, int errorDetail){
			// Every error code falls to `default`, so errors leave the activity open.
			switch (errorCode) {
			default:
				break;
			}
		}
		
		@Override
		public void onDlgPurchaseCancel() {
			finish();
		}

		@Override
		public void onDlgAutoPurchaseInfoCancel() {

		}

		@Override
		public void onJoinDialogCancel() {
			
		}

		@Override
		public Boolean onItemQueryComplete() {
			Boolean bReturn = true;
			return bReturn;
		}

		@Override
		public void onItemPurchaseComplete() {
	        Intent intent = new Intent();
	    	intent.putExtra(TalkingDinoActivity.KEY_ITEM_ID, itemID);
			setResult(RESULT_OK, intent);
			finish();
			
		}

		@Override

		public void onWholeQuery(ItemAuth[] ary) {
			
			String strOut = "";
			
			int n = ary.length;
			for (int i=0; i<n ; i++) {
				// One line per item in the form "pId : pName".
				strOut += ary[i].pId + " : " + ary[i].pName + "\n";
			}
			
			// The toast uses the main activity's context from `TalkingDinoActivity.getActivity()`,
			// not this activity's.
			ShowToast(TalkingDinoActivity.getActivity(), strOut);
		}

		@Override
		public void onItemUseQuery(ItemUse item) {
			
			String strOut = "";
			// A single line in the form "pId : pName : pCount".
			strOut += item.pId + " : " + item.pName + " : " + item.pCount;
			
			ShowToast(TalkingDinoActivity.getActivity(), strOut);
		}


		@Override
		public void onPurchaseDismiss(){
		}


		@Override
		public void onItemAuthInfo(ItemAuthInfo itemAuth) {
			
			String strOut = "";
			
			ShowToast(TalkingDinoActivity.getActivity(), strOut);
			
			// 토큰 값 자체는 로그에 남기지 않는다
			if (itemAuth.pToken != null)
				Log.i("Sample", "item auth token received");
		}
	};
	
	public void ShowToast(Context cont, String strMessage){

    	// Toasts here use the long display time.
    	int duration = Toast.LENGTH_LONG;
    	
		Toast toast = Toast.makeText(cont, strMessage, duration);
		toast.show();
		
    }
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        Intent intent = getIntent();		//게임엑티비티로 부터 AppID, ItemID를 받아온다

		IAPLibSetting setting = new IAPLibSetting();
		setting.BP_IP = BP_IP;
		setting.BP_Port = BP_Port;
		setting.ClientListener = mClientListener;
		
		setting.AppID = intent.getExtras().getString(TalkingDinoActivity.NOW_STORE);
		itemID= intent.getExtras().getString(TalkingDinoActivity.KEY_ITEM_ID);

		Log.i("perchase", setting.AppID);
		Log.i("perchase", itemID);
		
		// If initialization throws, the stack trace is printed and `PurchaseRequest` still runs.
		try {
			IAPLibInit(setting);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		PurchaseRequest();
	}
	
	public void PurchaseRequest() {
		// Only the item ID is given. The other three arguments are passed as null.
		popPurchaseDlg(itemID, null, null, null);
	}
	
	
}
