/*
 * Plays each action a player can take through the started TalkingDinoActivity, using DinoHost's
 * helpers. Most tests call startGame, which starts the render loop and then stops it. After that,
 * frame() steps the view's onProcess once, and framesUntil waits on a condition with a frame
 * limit. Taps go through dispatchTouchEvent at image or rect centres. Results are read from
 * CDino's state, DinoGameCount, the view's public fields, and, by reflection, private fields such
 * as the current media player. States such as gtState, gmState and the dino state are compared as
 * the raw numbers the game sets.
 */
package dino.android.TalkingDino.View;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.rentanix.adlib.AdlibAdViewContainer;

import dino.android.TalkingDino.CDino;
import dino.android.TalkingDino.DeviceSurfaceView;
import dino.android.TalkingDino.R;
import dino.android.TalkingDino.game.CCalculus;
import dino.android.TalkingDino.game.DinoDailyBonus;
import dino.android.TalkingDino.game.DinoGameCount;
import dino.android.TalkingDino.game.DinoGameGauge;
import dino.android.TalkingDino.sound.AutoVoiceReconizer;
import dino.android.TalkingDino.sound.DinoSoundPool;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** One test for each thing the player does in the game, through the started activity. */
public class JobsTest extends DinoHost {

	@Test
	public void startRunsTheLoopIdlesYawnsAndPauses() throws Exception {
		FrameLayout frame = activity.findViewById(R.id.mainFrame);
		assertSame(view, frame.getChildAt(0));
		assertTrue(frame.getChildAt(1) instanceof AdlibAdViewContainer);
		// The voice check thread is running right after launch; pausing must clear it.
		assertNotNull(field(AutoVoiceReconizer.getInstance(), "checkThread"));

		ShadowSurfaceView.FakeSurfaceHolder holder = startSurface();
		// Here the loop runs on its own thread, so the test waits in real time: at least 3 frames
		// must be posted within 400 ms.
		Thread.sleep(400);
		assertTrue(DeviceSurfaceView.postedFrames >= 3);
		controller.pause();
		assertNull(field(AutoVoiceReconizer.getInstance(), "checkThread"));
		Thread.sleep(100);
		// The loop gets 100 ms to notice the pause. The frame count must then hold for 300 ms, and
		// grow again after resume.
		int paused = DeviceSurfaceView.postedFrames;
		Thread.sleep(300);
		assertEquals(paused, DeviceSurfaceView.postedFrames);
		controller.resume();
		Thread.sleep(300);
		assertTrue(DeviceSurfaceView.postedFrames > paused);
		// a changed surface keeps one render loop, and a destroyed one is left unused
		Thread first = GonScView.thread;
		holder.emitSurfaceChanged(1, view.getWidth(), view.getHeight());
		assertFalse(first.isAlive());
		assertTrue(GonScView.thread.isAlive());
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
			cb.surfaceDestroyed(holder);
		}
		assertFalse(GonScView.thread.isAlive());

		// From here the test steps frames itself. The dino goes from state 0 to state 1 within 21
		// * 14 = 294 frames. Within 12 more frames its timer passes 10, with the yawning sound
		// played last.
		assertEquals(0, dinoState());
		framesUntil(() -> dinoState() == 1, 21 * 14);
		framesUntil(() -> CDino.getInstance().getGonTimer() > 10, 12);
		assertEquals(R.raw.effect_yawning_2, lastSound());

		// The popup ad is up at this point. The volume key is not consumed. A back key down closes
		// the popup without finishing, and the following back key up finishes the activity.
		assertTrue(adPopShown());
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(adPopShown());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void dailyBonusGivesTenStarsOncePerDay() throws Exception {
		// Removing DAILYBONUS undoes the bonus date that DinoHost set, so the relaunched game
		// opens in gtState 8. Native graphics mode is needed because the test reads real pixels
		// from screenBitmap.
		RuntimeEnvironment.getApplication().getSharedPreferences("dino", 0).edit().remove("DAILYBONUS").commit();
		relaunch();
		startGame();
		assertEquals(8, view.gtState);
		frame();
		// the "+10" glyphs stand above the coin, undimmed
		Rect label = view.dailyBonusNumbers.getRect();
		int glyphPixels = 0;
		for (int x = label.left; x < label.right; x++) {
			for (int y = label.top; y < label.bottom; y++) {
				int c = view.screenBitmap.getPixel(x, y);
				// Dark pixels inside the label rect are counted as glyph pixels; more than 20
				// means the number was drawn.
				if (Color.red(c) < 90 && Color.green(c) < 70 && Color.blue(c) < 60) {
					glyphPixels++;
				}
			}
		}
		assertTrue(glyphPixels > 20);
		// Accepting the bonus takes the starting 80 stars to 90 and marks the day as used, so the
		// next relaunch opens at gtState 0 with no bonus button.
		tap(view.dailyBonusBtn);
		assertEquals(0, view.gtState);
		framesUntil(() -> view.dailyBonusBtn == null, 60);
		assertEquals(90, count(DinoGameCount.COUNT_STAR));
		assertFalse(DinoDailyBonus.getInstance().isNewDay());

		relaunch();
		startGame();
		assertEquals(0, view.gtState);
		assertNull(view.dailyBonusBtn);
	}

	@Test
	public void pettingPlaysTheTouchedPart() throws Exception {
		startGame();
		CDino dino = CDino.getInstance();
		// Each pair is the dino state and the last sound expected for head, body, left leg and
		// right leg. Between taps, frames are stepped until the dino is back in state 0.
		int[][] parts = { { 2, R.raw.effect_head_3 }, { 6, R.raw.effect_belly_1 },
				{ 5, R.raw.effect_leftleg_1_1 }, { 4, R.raw.effect_leftleg_3 } };
		Rect[] rects = { dino.getHeadRect(), dino.getBodyRect(), dino.getlLegRect(), dino.getrLegRect() };
		MediaPlayer first = null;
		for (int i = 0; i < 4; i++) {
			tap(rects[i].centerX(), rects[i].centerY());
			assertEquals(parts[i][0], dinoState());
			assertEquals(parts[i][1], lastSound());
			framesUntil(() -> dinoState() == 0, 40);
			if (first == null) {
				first = (MediaPlayer) field(DinoSoundPool.getInstance(), "mediaPlayer");
			}
		}
		// each sound's player is freed when the next one is made
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
	}

	@Test
	public void feedingEatsTheFoodAndRefusesWhenFull() throws Exception {
		startGame();
		// Menu 0 opens the food submenu. The first food sets state 16, and the stored fork count
		// and the view's copy both read 2. After eating, the brush gauge reads 750.
		tap(view.menuImageObj[0]);
		assertEquals(1, view.gmState);
		tap(view.subMenuObj1[0]);
		assertEquals(16, dinoState());
		assertEquals(2, count(DinoGameCount.COUNT_FORK));
		assertEquals(2, view.countFoodArr[0]);
		framesUntil(() -> view.gtState == 0, 60);
		assertEquals(750, DinoGameGauge.getInstance().getBrushVal());

		// With the gauge at 0, candy is eaten once as state 18. The next candy gets state 8 and
		// leaves the count at 2, so the refusal uses no candy.
		DinoGameGauge.getInstance().setBrushGauge(0);
		tap(view.menuImageObj[0]);
		tap(view.subMenuObj1[2]);
		assertEquals(18, dinoState());
		assertEquals(2, count(DinoGameCount.COUNT_CANDY));
		framesUntil(() -> view.gtState == 0, 60);
		tap(view.menuImageObj[0]);
		tap(view.subMenuObj1[2]);
		assertEquals(8, dinoState());
		assertEquals(2, count(DinoGameCount.COUNT_CANDY));

		// With no cookies left, the cookie item opens the shop (gtState 5) along with the popup
		// ad.
		DinoGameCount.getInstance().setCount(DinoGameCount.COUNT_COOKIE, 0);
		tap(view.subMenuObj1[3]);
		assertEquals(5, view.gtState);
		assertTrue(adPopShown());
	}

	/** Starts the eat game from its icon and drops the given number of foods once it runs. */
	private void playEatGame(int foods) {
		// Food state 1 is taken as the game running; taps made before that point are not counted
		// as drops.
		tap(view.menuImageObj[1]);
		assertEquals(2, view.gtState);
		framesUntil(() -> view.eatGame.getCtFoodState() == 1, 40);
		for (int i = 0; i < foods; i++) {
			tap(view.eatGameImgBtn);
		}
	}

	@Test
	public void eatGameRewardsACrayon() throws Exception {
		startGame();
		// Starting the game leaves 4 plays. After 20 drops, the test waits for food state 2 and an
		// eating dino state from 16 to 20. It then waits for the reward screen (gtState 7) and for
		// showReward to go false so the reward can be tapped. The tapped crayon's count rises by
		// one, and the menu ends at gmState 4.
		playEatGame(20);
		assertEquals(4, count(DinoGameCount.COUNT_EAT_GAME));
		assertEquals(20, view.eatGame.getCtFoodCnt());
		framesUntil(() -> view.eatGame.getCtFoodState() == 2, 41);
		assertTrue(dinoState() >= 16 && dinoState() <= 20);
		framesUntil(() -> view.gtState == 7, 52);
		framesUntil(() -> !(Boolean) field(view, "showReward"), 40);
		int crayon = view.reward[1].getIndex();
		int before = count(DinoGameCount.COUNT_CRAYON_1 + crayon);
		Point p = view.reward[1].getPos();
		tap(p.x, p.y);
		framesUntil(() -> view.gtState == 0, 60);
		assertEquals(before + 1, count(DinoGameCount.COUNT_CRAYON_1 + crayon));
		assertEquals(4, view.gmState);
	}

	@Test
	public void brushGameCleansTheTeeth() throws Exception {
		startGame();
		tap(view.menuImageObj[2]);
		assertEquals(3, view.gtState);
		assertEquals(11, dinoState());
		assertEquals(4, count(DinoGameCount.COUNT_BRUSH_GAME));
		assertEquals(10, view.calculusList.size());
		framesUntil(() -> view.brushState == 1, 25);
		// Each pass moves the touch over every calculus not yet past the touch state, offset by
		// (80, 75) from its position, then steps a frame. It stops when the static counter reaches
		// 0 or brushState leaves 1.
		while (CCalculus.calculusCnt > 0 && view.brushState == 1) {
			for (CCalculus cal : view.calculusList) {
				if (cal.getState() <= CCalculus.CAL_STATE_TOUCH) {
					touch(MotionEvent.ACTION_MOVE, cal.x + 80, cal.y + 75);
				}
			}
			frame();
		}
		framesUntil(() -> dinoState() == 10, 30);
		framesUntil(() -> view.gtState == 0, 30);
		framesUntil(() -> dinoState() == 0, 30);
	}

	@Test
	public void gamesLostOrWithoutPlaysEndInNoNoOrTheShop() throws Exception {
		startGame();
		// Dropping 0 or 5 foods both lose: dino state 8 and the fail sound from the pool.
		int[] taps = { 0, 5 };
		for (int n : taps) {
			playEatGame(n);
			framesUntil(() -> view.gtState == 0, 100);
			assertEquals(8, dinoState());
			assertTrue(poolPlayed(R.raw.effect_fail));
			framesUntil(() -> dinoState() == 0, 30);
		}

		// Leaving the teeth untouched lets brushState reach 2 within 65 frames, ending in dino
		// state 8.
		tap(view.menuImageObj[2]);
		framesUntil(() -> view.brushState == 1, 25);
		framesUntil(() -> view.brushState == 2, 65);
		framesUntil(() -> view.gtState == 0, 30);
		assertEquals(8, dinoState());

		// With no plays left, both game icons open the shop instead; closeBtn shuts it between the
		// two checks.
		DinoGameCount.getInstance().setCount(DinoGameCount.COUNT_EAT_GAME, 0);
		DinoGameCount.getInstance().setCount(DinoGameCount.COUNT_BRUSH_GAME, 0);
		framesUntil(() -> dinoState() == 0, 30);
		tap(view.menuImageObj[1]);
		assertEquals(5, view.gtState);
		tap(view.closeBtn);
		tap(view.menuImageObj[2]);
		assertEquals(5, view.gtState);
	}

	@Test
	public void crayonChangesColourOnlyWithStock() throws Exception {
		startGame();
		tap(view.menuImageObj[3]);
		assertEquals(4, view.gmState);
		// The second crayon has no stock, so tapping it changes nothing. The first crayon gives
		// state 21 and uses its count up to 0.
		tap(view.subMenuObj2[1]);
		assertEquals(0, dinoState());
		assertEquals(0, view.gtState);
		tap(view.subMenuObj2[0]);
		assertEquals(21, dinoState());
		assertEquals(0, count(DinoGameCount.COUNT_CRAYON_1));
		assertEquals(0, view.countCrayonArr[0]);
		framesUntil(() -> dinoState() == 0, 40);
		assertEquals(0, view.gtState);
		assertEquals(4, view.gmState);
	}

	/**
	 * Idles after the tap so the confirm dialog exists before it is fetched.
	 */
	private AlertDialog tapShopRow(int row) {
		Rect r = view.shopTouchRectArr[row];
		tap(r.centerX(), r.centerY());
		idleMain();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idleMain();
	}

	@Test
	public void starShopSellsForHundredStars() throws Exception {
		startGame();
		tap(view.menuImageObj[4]);
		assertEquals(5, view.gtState);
		assertTrue(adPopShown());
		// The shop shows the starting 80 stars. Row 0 costs 100, so with 80 a second dialog offers
		// a paid purchase and nothing changes, with apples still at 3.
		assertEquals("80", field(view.imgNumber, "numberStr"));

		AlertDialog dialog = tapShopRow(0);
		assertEquals("100 star is deducted. Would you like to purchase?", shadowOf(dialog).getTitle());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Not enough stars available for purchase. Fee will be charged.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(80, count(DinoGameCount.COUNT_STAR));
		assertEquals(3, count(DinoGameCount.COUNT_APPLE));

		// From 300 stars, each yes spends 100: row 0 leaves 200 and sets food counts 1 to 4 to 8,
		// and row 1 makes 15 eat games. A no on row 2 keeps 5 brush games. A yes makes them 15 and
		// leaves 0 stars.
		DinoGameCount.getInstance().setCount(DinoGameCount.COUNT_STAR, 300);
		click(tapShopRow(0), DialogInterface.BUTTON_POSITIVE);
		assertEquals(200, count(DinoGameCount.COUNT_STAR));
		for (int food = 1; food <= 4; food++) {
			assertEquals(8, count(food));
		}
		click(tapShopRow(1), DialogInterface.BUTTON_POSITIVE);
		assertEquals(15, count(DinoGameCount.COUNT_EAT_GAME));
		assertEquals(15, view.countEatGame);
		click(tapShopRow(2), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(5, count(DinoGameCount.COUNT_BRUSH_GAME));
		click(tapShopRow(2), DialogInterface.BUTTON_POSITIVE);
		assertEquals(15, count(DinoGameCount.COUNT_BRUSH_GAME));
		assertEquals(0, count(DinoGameCount.COUNT_STAR));

		tap(view.closeBtn);
		assertEquals(0, view.gtState);
	}

	@Test
	public void fallingStarGivesFourStars() throws Exception {
		startGame();
		// The star is tapped once it falls below y 40. Its step goes to 1, then to -1 when done,
		// adding 4 to the starting 80 to reach 84.
		framesUntil(() -> view.shopStar.pos.y > 40, 60);
		tap(view.shopStar.pos.x, view.shopStar.pos.y);
		assertEquals(1, view.shopStar.getStep());
		framesUntil(() -> view.shopStar.getStep() == -1, 80);
		assertEquals(84, count(DinoGameCount.COUNT_STAR));
		assertEquals(R.raw.effect_lock, lastSound());
	}

	@Test
	public void backgroundAnimatesWallDrawingAndShootingStar() throws Exception {
		startGame();
		Object plain = field(view, "wallPaint");
		Rect area = (Rect) ((Rect[]) field(view, "touchRect"))[1];
		// Tapping the right part of touchRect[1] starts the wall drawing, whose flag is set off
		// the test thread, so the test polls it for up to 3 s. One frame later the paint differs,
		// and 8 frames after that the plain paint is back.
		tap(area.centerX() + area.width() / 4, area.centerY());
		long end = System.currentTimeMillis() + 3000;
		while (!(Boolean) field(view, "isAnimateWallPaint") && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		frame();
		assertNotSame(plain, field(view, "wallDrawPaint"));
		frames(8);
		assertSame(plain, field(view, "wallDrawPaint"));

		// The shooting star appears from a timer, so the test polls for up to 9 s of real time.
		end = System.currentTimeMillis() + 9000;
		while (field(view, "shootingStarBitmap") == null && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertNotNull(field(view, "shootingStarBitmap"));

		// leaving the game ends the star timers
		java.util.Timer timer = (java.util.Timer) field(view, "starTimer");
		relaunch();
		// A cancelled java.util.Timer throws IllegalStateException on schedule, which shows that
		// relaunching cancelled it.
		assertThrows(IllegalStateException.class, () -> timer.schedule(new java.util.TimerTask() {
			public void run() {
			}
		}, 0));
	}

	@Test
	public void lampDarkensTheRoomForFortyFrames() throws Exception {
		startGame();
		// The lamp holds gtState 6 for exactly 40 frames; the 41st frame returns to 0 with the
		// dino idle.
		tap(view.lamp);
		assertEquals(6, view.gtState);
		assertTrue(poolPlayed(R.raw.effect_bulb_1_2));
		frames(40);
		assertEquals(6, view.gtState);
		frame();
		assertEquals(0, view.gtState);
		assertEquals(0, dinoState());
	}

	@Test
	public void activityMessagesShowDialogsAndSetTheDino() throws Exception {
		startGame();
		// Message 7 shows a progress dialog, and message 6 hides it and shows a toast. Messages 1
		// to 4 set dino states 7, 0, 9 and 9.
		view.mHandler.sendEmptyMessage(7);
		idleMain();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		view.mHandler.sendEmptyMessage(6);
		idleMain();
		assertFalse(progress.isShowing());
		assertEquals("You added a new photo on Facebook", ShadowToast.getTextOfLatestToast());
		int[] states = { 7, 0, 9, 9 };
		for (int what = 1; what <= 4; what++) {
			view.mHandler.sendEmptyMessage(what);
			idleMain();
			assertEquals(states[what - 1], dinoState());
		}
	}
}
