/*
 * Checks the adlib interstitial activity as hosted by the game. showAd puts the ad view in the
 * AdlibConfig singleton before building the activity, so the screen built next can find it.
 * Broadcast actions are read from the application's recorded intents. idleFor advances the main
 * looper's clock, so that finish calls posted with a delay get to run. The first test follows
 * showing, link handling, the click and close broadcasts, and a close triggered by the "sec"
 * extra. The second test covers the page's own close call.
 */
package dino.android.TalkingDino.View;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.rentanix.adlib.AdlibConfig;
import com.rentanix.adlib.AdlibInterstitialActivity;
import com.rentanix.adlib.AdlibPreInterstitialView;

import dino.android.TalkingDino.TalkingDinoActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The interstitial ad screen shows the ad that AdlibConfig holds until it is closed. */
public class InterstitialTest extends DinoHost {

	/**
	 * The view is stored before setup, because setup runs the activity's creation, which is where
	 * the screen is expected to pick it up.
	 */
	private ActivityController<AdlibInterstitialActivity> showAd(AdlibPreInterstitialView ad, Intent intent) {
		AdlibConfig.getInstance().preInterstitialView = ad;
		return Robolectric.buildActivity(AdlibInterstitialActivity.class, intent).setup();
	}

	/**
	 * Broadcasts pile up over the whole test, so a contains check also matches actions sent by
	 * earlier steps.
	 */
	private List<String> broadcasts() {
		List<String> actions = new ArrayList<String>();
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			actions.add(i.getAction());
		}
		return actions;
	}

	/**
	 * Moves the paused main looper's clock forward and runs every task that becomes due; delayed
	 * finishes run only through this.
	 */
	private void idleFor(long millis) {
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void adIsShownFullScreenUntilClosedOrTimedOut() throws Exception {
		// The ad view must be the content's first child, the window must carry the full-screen
		// flag, and the showed broadcast must already be sent by the end of setup.
		AdlibPreInterstitialView ad = new AdlibPreInterstitialView(activity, "http://localhost/ad", 320, 480,
				TalkingDinoActivity.GetAdlibManager());
		ActivityController<AdlibInterstitialActivity> screen = showAd(ad, new Intent());
		AdlibInterstitialActivity shown = screen.get();
		assertSame(ad, ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0));
		assertTrue((shown.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(broadcasts().contains("com.rentanix.adlib.interstitial_showed"));

		// Fetches the object the ad page registered as "gotoAds" in its WebView, so the test can
		// call what page script would call.
		AdlibPreInterstitialView.AndroidBridge page = (AdlibPreInterstitialView.AndroidBridge) shadowOf(
				(WebView) ad.getChildAt(0)).getJavascriptInterface("gotoAds");
		// a link to another site leaves the ad's view, which keeps only the ad's own pages
		WebView web = (WebView) ad.getChildAt(0);
		// A link on the ad's own host loads in place. A link to another host leaves the last
		// loaded URL unchanged and instead starts an activity with that URL as data, while the ad
		// screen stays open.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/next");
		assertEquals("http://localhost/next", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.org/");
		idleMain();
		assertEquals("http://localhost/next", shadowOf(web).getLastLoadedUrl());
		assertEquals("http://example.org/", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		assertFalse(shown.isFinishing());

		// www opens the link as ACTION_VIEW and broadcasts a click. The screen finishes only after
		// a short delay, so the test checks it after 200 ms of looper time. Pausing it then sends
		// the closed broadcast.
		page.www("http://localhost/offer");
		idleMain();
		Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://localhost/offer", link.getDataString());
		assertTrue(broadcasts().contains("com.rentanix.adlib.interstitial_clicked"));
		idleFor(200);
		assertTrue(shown.isFinishing());
		screen.pause();
		assertTrue(broadcasts().contains("com.rentanix.adlib.interstitial_closed"));

		AdlibPreInterstitialView second = new AdlibPreInterstitialView(activity, "http://localhost/ad", 320, 480,
				TalkingDinoActivity.GetAdlibManager());
		// With "sec" set to 2, the screen is still open at 2100 ms and has finished by 2300 ms.
		AdlibInterstitialActivity timed = showAd(second, new Intent().putExtra("sec", 2)).get();
		idleFor(2100);
		assertFalse(timed.isFinishing());
		idleFor(200);
		assertTrue(timed.isFinishing());
	}

	@Test
	public void adsCloseCallFinishesTheScreen() throws Exception {
		AdlibPreInterstitialView ad = new AdlibPreInterstitialView(activity, "http://localhost/ad", 320, 480,
				TalkingDinoActivity.GetAdlibManager());
		AdlibInterstitialActivity shown = showAd(ad, new Intent()).get();
		AdlibPreInterstitialView.AndroidBridge page = (AdlibPreInterstitialView.AndroidBridge) shadowOf(
				(WebView) ad.getChildAt(0)).getJavascriptInterface("gotoAds");
		// The page's close also finishes only after a delay: the screen is still open right after
		// idling, and finished 200 ms later.
		page.close();
		idleMain();
		assertFalse(shown.isFinishing());
		idleFor(200);
		assertTrue(shown.isFinishing());
	}
}
