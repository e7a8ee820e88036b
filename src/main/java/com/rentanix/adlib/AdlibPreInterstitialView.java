/*
 * Wraps a JavaScript-enabled WebView that loads an ad page, sized to the largest box of the ad's
 * aspect ratio that fits the display. The page calls back through a bridge registered as
 * "gotoAds". Each call is moved to the main thread and forwarded as a numeric message (10 close,
 * 20 open and close, 30 open and stay, 40, 50 video) to the Handler given by setHandler, which
 * must be set before the page calls in. loadingEnd marks the view loaded and tells the
 * AdlibManager, and detaching the view from its window destroys the WebView.
 */
package com.rentanix.adlib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class AdlibPreInterstitialView extends LinearLayout {

	/**
	 * Set by the page's loadingEnd call and read through isLoaded.
	 */
	private boolean loaded = false;
	private AdlibManager manager = null;
	private int webWidth;
	private int webHeight;
	private String url;

	/**
	 * After addView the layout also holds the WebView, so this reference stays filled while the
	 * view is shown; removeWebView nulls it.
	 */
	private WeakReference<NonLeakingWebView> webViewRef = null;
	private Handler handler;

	public AdlibPreInterstitialView(Context context){
		super(context);
	}
	
	public AdlibPreInterstitialView(Context context, String url, int width, int height, AdlibManager m) {
		super(context, null);
		setBackgroundColor(Color.BLACK);
		this.manager = m;
		this.url = url;
		setGravity(Gravity.CENTER);
		final Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		int dw = display.getWidth();
		int dh = display.getHeight();
		int w, h;

		// Fits to width first. On a 720x1280 display with a 320x480 ad, h = 720/320*480 = 1080,
		// which fits, so the box is 720x1080. On a 720x1000 display it does not fit, giving w =
		// 1000/480*320 = 666 and h = 1000.
		h = (int)((float)dw/width*height);
		if (h <= dh){
			w = dw;
		} else {
			w = (int)((float)dh/height*width);
			h = dh;
		}

		// The page receives dp values; at density 2 the 720x1080 box becomes 360x540.
		webWidth = toDp(w);
		webHeight = toDp(h);

		this.setLayoutParams(new LinearLayout.LayoutParams(w, h));
		webViewRef = new WeakReference<NonLeakingWebView>(new NonLeakingWebView(context));
		webViewRef.get().setBackgroundColor(Color.BLACK);
		webViewRef.get().setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webViewRef.get().setHorizontalScrollBarEnabled(false);
		webViewRef.get().setVerticalScrollBarEnabled(false);
		webViewRef.get().getSettings().setJavaScriptEnabled(true);
		webViewRef.get().setWebViewClient(new WebViewClientImpl());
		webViewRef.get().setWebChromeClient(new WebChromeClientImpl());
		// Page script reaches the AndroidBridge methods through the object named gotoAds.
		webViewRef.get().addJavascriptInterface(new AndroidBridge(), "gotoAds");
		webViewRef.get().setLayoutParams(new LinearLayout.LayoutParams(w, h));
		webViewRef.get().loadUrl(url);
		addView(webViewRef.get());
	}
	
	protected final void removeWebView(){
		removeAllViews();
		// Because webViewRef becomes null at the end, later calls skip the destroy step.
		if (webViewRef != null && webViewRef.get()!=null){
			removeView(webViewRef.get());
			webViewRef.get().destroy();
			webViewRef.clear();
			webViewRef = null;
		}
	}

	public void setHandler(Handler handler){
		this.handler = handler;
	}

	private int toDp(int px){
		// Divides pixels by the display density, and the cast truncates, so 721 px at density 2
		// gives 360.
		return (int) (px/getResources().getDisplayMetrics().density);
	}


	final class WebViewClientImpl extends WebViewClient {		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only the ad's own site stays in this view with the gotoAds bridge; another site opens
			// outside it.
			String adHost = Uri.parse(AdlibPreInterstitialView.this.url).getHost();
			// Returning true stops the WebView from loading on its own. Same-host links are loaded
			// explicitly, and everything else goes to the handler as code 30, including every link
			// when the ad URL has no host.
			if (adHost != null && adHost.equals(Uri.parse(url).getHost()))
				view.loadUrl(url);
			else
				AdlibPreInterstitialView.this.handler.sendMessage(Message.obtain(AdlibPreInterstitialView.this.handler, 30, url));

			return true;
		}
		@Override
	    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
	        // Any certificate error stops the load instead of proceeding.
	        handler.cancel();
	    }	
	}

	final class WebChromeClientImpl extends WebChromeClient {
	}

	public class AndroidBridge {
		/**
		 * Created on the thread that builds the view. Bridge methods are called from a WebView
		 * thread, so each one posts its work here.
		 */
		private final Handler handler = new Handler();

		@JavascriptInterface
		public void onReady(){
			handler.post(new Runnable(){
				@Override
				public void run() {
					// Hands the box size in dp to the page's setWidthAndHeight once the page
					// reports ready. The catch also covers webViewRef having been nulled by
					// removeWebView.
					try {
						if (webViewRef.get() != null)
							webViewRef.get().loadUrl("javascript:setWidthAndHeight("+webWidth+","+webHeight+")");
					} catch (Exception e) {
					}
					
				}});
		}

		@JavascriptInterface
		public void loadingEnd(){
			handler.post(new Runnable(){
				@Override
				public void run() {
					loaded = true;
					manager.onInterstitialLoaded();
				}});
		}

		@JavascriptInterface
		public void close(){
			handler.post(new Runnable(){
				@Override
				public void run() {
					// Code 10 asks the owner to close the ad.
					AdlibPreInterstitialView.this.handler.sendEmptyMessage(10);
				}});
		}

		@JavascriptInterface
		public void www(final String value){
			handler.post(new Runnable(){
				@Override
				public void run() {
					Message msg = Message.obtain(AdlibPreInterstitialView.this.handler, 20, value);
					AdlibPreInterstitialView.this.handler.sendMessage(msg);
				}});
		}

		@JavascriptInterface
		public void banner(final String value){
			// banner, go and www all send code 20, so each one opens the value and closes the ad
			// in the activity's handler.
			handler.post(new Runnable(){
				@Override
				public void run() {
					Message msg = Message.obtain(AdlibPreInterstitialView.this.handler, 20, value);
					AdlibPreInterstitialView.this.handler.sendMessage(msg);
				}});
		}
		
		@JavascriptInterface
		public void go(final String value){
			handler.post(new Runnable(){
				@Override
				public void run() {
					Message msg = Message.obtain(AdlibPreInterstitialView.this.handler, 20, value);
					AdlibPreInterstitialView.this.handler.sendMessage(msg);
				}});
		}
		@JavascriptInterface
		public void go2(final String url, final String value, final String type){
			handler.post(new Runnable(){
				@Override
				public void run() {
					// A null or empty url skips the request; the loader's reply goes to a handler
					// that does nothing.
					if (url != null && !url.equals("")){
						@SuppressLint("HandlerLeak")
						Handler downloadhandler = new Handler(){
							@Override
							public void handleMessage(Message msg) {
							}
						};
						UrlLoader urlLoader = new UrlLoader(downloadhandler);
						urlLoader.load(url, null);
					}
					Message msg;
					// Type "www" opens the value and keeps the ad up (code 30); any other type
					// opens it and closes the ad (code 20).
					if (type.equals("www")){
						msg = Message.obtain(AdlibPreInterstitialView.this.handler, 30, value);
						AdlibPreInterstitialView.this.handler.sendMessage(msg);											
					} else {
						msg = Message.obtain(AdlibPreInterstitialView.this.handler, 20, value);
						AdlibPreInterstitialView.this.handler.sendMessage(msg);											
					}
				}});
		}
		@JavascriptInterface
		public void go3(final String value){
			handler.post(new Runnable(){
				@Override
				public void run() {
					// Code 40 makes the activity start a view intent for the value itself.
					Message msg = Message.obtain(AdlibPreInterstitialView.this.handler, 40, value);
					AdlibPreInterstitialView.this.handler.sendMessage(msg);
				}});
		}
		
		@JavascriptInterface
		public void goVideo(final String url, final String returnValue){
			handler.post(new Runnable(){
				@Override
				public void run() {
					JSONObject jObj = new JSONObject();
					try {
						jObj.put("url", url);
						// A null return value is stored as an empty string, so the receiver's
						// getString("return") still finds the key.
						if (returnValue == null)
							jObj.put("return", "");
						else 
							jObj.put("return", returnValue);
						Message msg = Message.obtain(AdlibPreInterstitialView.this.handler, 50, jObj);
						AdlibPreInterstitialView.this.handler.sendMessage(msg);
					} catch (JSONException e) {
					}
				}});
		}

	}	

	public final boolean isLoaded(){
		return loaded;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Frees the WebView once this view leaves its window, such as when the interstitial
		// activity is destroyed.
		removeWebView();
		super.onDetachedFromWindow();
	}
	
}
