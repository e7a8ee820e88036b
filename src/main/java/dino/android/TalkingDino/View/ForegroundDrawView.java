/*
 * Runs the foreground layer of the dino screen on top of the menu view. Per-frame logic in
 * onProcess, drawing in drawScreenBitmap and touch handling in onTouchEvent all branch on the
 * inherited gtState. That state selects the tap-to-feed eat game, the brushing game against
 * calculus objects, the item shop, the crayon reward balls, or a daily star bonus. State is shared
 * through inherited fields such as gmTimer, brushState, eatGame, calculusList, particleList and
 * reward, and through fields here such as barLen, timeCnt and movingIdx; setGameState switches
 * between modes. The daily bonus objects exist only on a new day and are set to null once used, so
 * every path that uses them checks for null first.
 */
package dino.android.TalkingDino.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import dino.android.TalkingDino.CDino;
import dino.android.TalkingDino.CFuntion;
import dino.android.TalkingDino.CGraphic;
import dino.android.TalkingDino.CResource;
import dino.android.TalkingDino.Define;
import dino.android.TalkingDino.DinoDailyBonusAnimation;
import dino.android.TalkingDino.DinoDailyBonusEvent;
import dino.android.TalkingDino.DinoImageNumbers;
import dino.android.TalkingDino.DinoImageObjEvent;
import dino.android.TalkingDino.DinoImageObject;
import dino.android.TalkingDino.R;
import dino.android.TalkingDino.game.BrushParticle;
import dino.android.TalkingDino.game.CCalculus;
import dino.android.TalkingDino.game.CtFood;
import dino.android.TalkingDino.game.DinoDailyBonus;
import dino.android.TalkingDino.game.DinoGameCount;
import dino.android.TalkingDino.game.DinoGameGauge;
import dino.android.TalkingDino.game.EatGameCounter;
import dino.android.TalkingDino.game.EatGameReward;
import dino.android.TalkingDino.sound.DinoSoundPool;

public class ForegroundDrawView extends MenuDrawView {

	/**
	 * Counts move events while brushing is armed; every third one spawns a particle.
	 */
	private int brushCnt = 0;
	/**
	 * Reward picks still owed, taken from eatGame.isSucceed() and decremented each time a ball
	 * reaches its destination.
	 */
	private int rewardCount = 0;
	/**
	 * Index into reward of the ball currently flying to subMenuObj2, or -1 while no ball has been
	 * picked.
	 */
	private int movingIdx = -1;

	private int cnt;
	/**
	 * Time value handed to the gauge drawing, computed as |ratio * TIME_COUNT_MAX -
	 * TIME_COUNT_MAX|, so it falls from TIME_COUNT_MAX toward 0 as the elapsed ratio rises to 1.
	 */
	private int timeCnt = 0;
	/**
	 * Destination of the eat-game progress bar; only its right edge moves, recomputed from barLen.
	 */
	private Rect eatgameCountDest = new Rect();
	/**
	 * Both lengths are fractions of the gauge image width: the bar is capped at maxBarLen, and a
	 * full goal of taps adds goalLen in total.
	 */
	private final float maxBarLen = 0.796f;
	private final float goalLen = 0.5437f;
	/**
	 * Starts full, then is reset to 0 when the eat game leaves its countdown.
	 */
	private float barLen = maxBarLen;

	private BrushParticle brushParticle;

	/**
	 * True while the three reward balls play their staggered intro; picks are enabled only after
	 * it turns false.
	 */
	private boolean showReward;
	
	/**
	 * Hit box reused on every brush move event, so no Rect is allocated per event.
	 */
	private Rect brushRect;
	private CCalculus tempCal;
	
	/**
	 * Random jitter in -10..10 applied to the continue image each eat-game frame, making it shake.
	 */
	private int btnFoodContinueX = 0;
	private int btnFoodContinueY = 0;

	DinoImageObject dailyBonusBtn;
	DinoDailyBonusAnimation ani;
	DinoImageObject eatGameImgBtn;
	DinoImageObject closeBtn;
	DinoImageObject continueImgBtn;
	Rect[] shopTouchRectArr;
	boolean[] isShopTouchArr;
	
	/**
	 * Also acts as a flag: while non-null, drawScreenBitmap dims the whole screen behind the bonus
	 * coin.
	 */
	DinoImageNumbers dailyBonusNumbers;

	/**
	 * Builds every button and hit area once from screen and image sizes. This relies on the super
	 * constructor having already created menuImageObj and imgNumber.
	 */
	public ForegroundDrawView(Context context, AttributeSet attrs, Handler handler) {
		super(context, attrs, handler);

		mHandler = handler;

		initReward();
		showReward = false;

		// The bar starts 16.875% of the gauge width right of the gauge's left edge and is
		// vertically centred on the gauge line drawn in drawEatgameCountGauge.
		eatgameCountDest.left = (int) (Define.LCD_WID / 2 - CResource.eatgameCountGauge.width / 2 + CResource.eatgameCountGauge.width * 0.16875);
		eatgameCountDest.top = Define.LCD_HEI - CResource.eatgameCountGauge.height * 2 - CResource.eatgameCountBar.height / 2;
		eatgameCountDest.right = (int) (eatgameCountDest.left + CResource.eatgameCountGauge.width * barLen);
		eatgameCountDest.bottom = eatgameCountDest.top + CResource.eatgameCountBar.height;

		brushRect = new Rect();
		brushRect.left=0;
		brushRect.top=0;
		brushRect.right = brushRect.left + 50;
		brushRect.bottom = brushRect.top + 100;

		// Tapping this centred button during the eat game adds one falling food through
		// onTouchEatGame.
		eatGameImgBtn = new DinoImageObject(Define.IMAGE_OBJ_ID_EATGAME_BTN, CResource.imgBtnContinue[0], null, new Point(Define.LCD_WID / 2, Define.LCD_HEI / 2), new DinoImageObjEvent() {
			@Override
			public void onClick(int tag) {
				onTouchEatGame(tag);
			}
		});
		eatGameImgBtn.setAlignment(DinoImageObject.IMAGE_OBJ_ALIGN_CENTER);

		// Anchored at the top-right corner of the shop price board; closing returns to GS_NONE.
		closeBtn = new DinoImageObject(Define.IMAGE_OBJ_ID_ITEM_CLOSE_BTN, CResource.imgShopClose[0], CResource.imgShopClose[1], new Point(Define.LCD_WID / 2
				+ CResource.shopBasePrice.width / 2, (int) (Define.LCD_HEI / 2 - CResource.shopBasePrice.height / 2.6)), new DinoImageObjEvent() {
			@Override
			public void onClick(int tag) {
				setGameState(Define.GS_NONE, Define.GSM_NONE);
			}
		});
		closeBtn.setAlignment(DinoImageObject.IMAGE_OBJ_ALIGN_RIGHT_TOP);

		// Created with no click handler; onProcess only moves it around and drawContinueFood draws
		// it.
		continueImgBtn = new DinoImageObject(-1, CResource.imgFoodContinue[0], CResource.imgFoodContinue[0], new Point(Define.LCD_WID / 2 + btnFoodContinueX, Define.LCD_HEI / 2
				+ btnFoodContinueY), null);
		continueImgBtn.setAlignment(DinoImageObject.IMAGE_OBJ_ALIGN_CENTER);
		continueImgBtn.setScaleRelativeLCD(0.14285714286f);

		// The bonus coin, its fly-in animation and the "+10" label are built only on a new day;
		// otherwise dailyBonusBtn and ani stay null.
		if (DinoDailyBonus.getInstance().isNewDay()) {
			dailyBonusBtn = new DinoImageObject(Define.IMAGE_OBJ_ID_DAILY_BONUS, CResource.imgCoinStar, CResource.imgCoinStar, new Point(Define.LCD_WID / 2, Define.LCD_HEI / 2), new DinoImageObjEvent() {
				@Override
				public void onClick(int tag) {
					ani.start();
					DinoSoundPool.getInstance().play(R.raw.effect_star_ok);
					setGameState(Define.GS_NONE, Define.GSM_NONE);
					// Clearing dailyBonusNumbers removes the dimming overlay and the "+10" label while
					// the coin flies.
					dailyBonusNumbers = null;
				}
			});
			dailyBonusBtn.setScaleRelativeLCD(1f / 3f);
			dailyBonusBtn.setAlignment(DinoImageObject.IMAGE_OBJ_ALIGN_CENTER);
			dailyBonusBtn.setPaint(new Paint());
			ani = new DinoDailyBonusAnimation(dailyBonusBtn, new DinoDailyBonusEvent() {

				@Override
				public void animationDidEnd() {
					// On arrival 10 stars are credited and the bonus date is recorded, and the
					// button is dropped so it is neither drawn nor touched again.
					setGameState(Define.GS_NONE, Define.GSM_NONE);
					DinoGameCount.getInstance().addCount(DinoGameCount.COUNT_STAR, 10);
					DinoDailyBonus.getInstance().setBonusDate();
					dailyBonusBtn = null;
				}
			});
			// The coin flies to the centre of the fifth menu image.
			ani.setEndPos(menuImageObj[4].getCenter());
		}

		// Item
		shopTouchRectArr = new Rect[3];
		shopTouchRectArr[0] = new Rect();
		shopTouchRectArr[0].left = (int) (Define.LCD_WID / 2 - CResource.shopBasePrice.width / 2 * 0.9);
		shopTouchRectArr[0].top = Define.LCD_HEI / 2 - CResource.shopBasePrice.height / 2 + CResource.shopBasePrice.height * 105 / 350;
		shopTouchRectArr[0].right = (int) (Define.LCD_WID / 2 + CResource.shopBasePrice.width / 2 * 0.9);
		shopTouchRectArr[0].bottom = shopTouchRectArr[0].top + CResource.shopBasePrice.height * 55 / 350;

		// Each row is a copy of the previous one shifted down one row height, so rows touch but
		// never overlap, because Rect.contains excludes the bottom edge.
		shopTouchRectArr[1] = new Rect(shopTouchRectArr[0]);
		shopTouchRectArr[1].top += CResource.shopBasePrice.height * 55 / 350;
		shopTouchRectArr[1].bottom += CResource.shopBasePrice.height * 55 / 350;

		shopTouchRectArr[2] = new Rect(shopTouchRectArr[1]);
		shopTouchRectArr[2].top += CResource.shopBasePrice.height * 55 / 350;
		shopTouchRectArr[2].bottom += CResource.shopBasePrice.height * 55 / 350;

		isShopTouchArr = new boolean[3];
		for (int i = 0; i < isShopTouchArr.length; i++)
			isShopTouchArr[i] = false;

		imgNumber.setPos((int) (Define.LCD_WID / 2 + CResource.shopBasePrice.width * 0.22f), (int) (Define.LCD_HEI / 2 + CResource.shopBasePrice.height / 3f));
		
		// The label is centred horizontally and placed 10 px above the coin's rectangle.
		if( dailyBonusBtn != null ){
			dailyBonusNumbers = new DinoImageNumbers();
			dailyBonusNumbers.setNumerStr("+10");
			dailyBonusNumbers.setPos(new Point( Define.LCD_WID/2 - dailyBonusNumbers.getWidth()/2  ,  dailyBonusBtn.getRect().top - 10 - dailyBonusNumbers.getHeight() ));
		}

	}

	/**
	 * Places three balls at 20%, 50% and 78% of the width on the vertical middle and picks their
	 * colour indices with CFuntion.getRandomNumbers(0, 5, 3). Each index selects both the ball
	 * image and, later, the crayon counter to increment. Balls start with gameover(true) until the
	 * intro ends in onProcess.
	 */
	private void initReward() {
		reward = new EatGameReward[3];

		reward[0] = new EatGameReward();
		reward[0].setPos((int) (Define.LCD_WID * 0.2), (int) (Define.LCD_HEI * 0.5));
		reward[1] = new EatGameReward();
		reward[1].setPos((int) (Define.LCD_WID * 0.5), (int) (Define.LCD_HEI * 0.5));
		reward[2] = new EatGameReward();
		reward[2].setPos((int) (Define.LCD_WID * 0.78), (int) (Define.LCD_HEI * 0.5));

		int[] randIdx = CFuntion.getRandomNumbers(0, 5, 3);
		for (int i = 0; i < reward.length; i++) {
			reward[i].setIndex(randIdx[i]);
			reward[i].reset();
			reward[i].setResoruce(CResource.imgColorBall[reward[i].getIndex()]);
			reward[i].gameover(true);
		}

		showReward = true;
		movingIdx = -1;
	}

	/**
	 * Draws the menu first, then the layers for the current mode. The dimming overlay comes after
	 * those layers and before the bonus coin, so the coin stays bright while everything else is
	 * darkened.
	 */
	@Override
	protected void drawScreenBitmap() {
		super.drawScreenBitmap();
		switch (gtState) {

		case Define.GS_EAT:
			drawFood(scv);
			drawGauge(scv);
			break;
		case Define.GS_GM_EAT:
			drawContinueFood(scv);
			drawGauge(scv);
			drawEatGameCounter(scv);
			drawEatgameCountGauge(scv);
			break;
		case Define.GS_GM_BRUSH:
			drawCalculus(scv);
			drawBrush(scv);
			drawGauge(scv);
			drawParticle(scv);
			break;
		case Define.GS_GM_ITEM:
			drawShop(scv);
			break;
		case Define.GS_REWARD:
			drawRewardBall(scv);
			break;

		default:

			break;
		}
		
		if( dailyBonusNumbers != null ){
			// CGraphic.paint is shared, so its colour is put back to opaque black right after the
			// overlay.
			CGraphic.paint.setColor(Color.argb(120, 0, 0, 0));
			scv.drawRect(new Rect(0, 0, Define.LCD_WID, Define.LCD_HEI), CGraphic.paint);
			CGraphic.paint.setColor(Color.argb(255, 0, 0, 0));
		}
		
		drawDailyBonus(scv);
		
		// A nonzero star step means a captured star is animating.
		if (shopStar.getStep() != 0)
			drawStar(scv);

	}

	/**
	 * Game modes consume the event without passing it to the menu. GS_DAILY falls through to the
	 * menu only once the bonus button is gone, and the default case checks for a star tap before
	 * the menu sees the event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (gtState) {
		case Define.GS_GM_BRUSH:
			touchStateBrushGame(event);
			return true;
		case Define.GS_GM_ITEM:
			closeBtn.touchEvent(event);
			touchStateItem(event);
			return true;
		case Define.GS_REWARD:
			touchStateReward(event);
			return true;
		case Define.GS_GM_EAT:
			eatGameImgBtn.touchEvent(event);
			return true;
		case Define.GS_DAILY:
			if( dailyBonusBtn != null ){
				dailyBonusBtn.touchEvent(event);
				return true;
			}
			break;
		default:
			getStar(event);
			break;
		}
		super.onTouchEvent(event);
		return true;
	}

	/**
	 * Reads the touch into the inherited x and y fields and, on finger release over the star,
	 * starts its capture by setting step 1.
	 */
	private void getStar(MotionEvent event) {
		x = event.getX();
		y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (shopStar.onTouchStar((int) x, (int) y)) {
				DinoSoundPool.getInstance().play(R.raw.effect_star_ok);
				shopStar.setStep(1);
			}
		}
	}

	/**
	 * Any touch during the countdown arms brushing, and the end state disarms it. During play,
	 * move events update the brush only when armed, but the calculus hit test below runs on every
	 * move.
	 */
	private void touchStateBrushGame(MotionEvent event) {

		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (brushState) {
		case Define.GSB_GM_BRUSH_START:
			brushGameState = 1;
			break;
		case Define.GSB_GM_BRUSH_GAME:

			
			if (event.getAction() == MotionEvent.ACTION_MOVE) {

				if (brushGameState == 1) {
					brushX = x;
					brushY = y;
					
					brushCnt++;
					// Particles are offset 100 px up and left of the finger, matching the brush
					// drawing offset.
					if( brushCnt%3==0 )
						particleList.add(new BrushParticle(brushX - 100, brushY - 100));
				}
			// hit-test the brush tip against every calculus
			for (int i = 0; i < calculusList.size(); i++) {
				tempCal = calculusList.get(i);
				
				// The box is 50 x 90 px, placed 105 px left of and 120 px above the finger. A
				// finger at (300, 400) gives (195, 280)-(245, 370), tested against each calculus
				// centre point.
				brushRect.left = x-105;
				brushRect.top = y-120;
				brushRect.right = brushRect.left + 50;
				brushRect.bottom = brushRect.top + 90;
				if (brushRect.contains(tempCal.x, tempCal.y)) {
					// Sounds and the gauge bonus fire only while the calculus reports firstTouch;
					// a big mob in its touched state adds 100 to the brush gauge.
					if( tempCal.firstTouch ){
						if( tempCal.getKind()==CCalculus.CAL_BAC_RED || tempCal.getKind()==CCalculus.CAL_BAC_YEL ){
							if( tempCal.getState()==CCalculus.CAL_STATE_LIVE ){
								DinoSoundPool.getInstance().play(R.raw.effect_star_ok);
							}
						}
						if( tempCal.getKind()==CCalculus.CAL_BIGMOB ){
							if( tempCal.getState()==CCalculus.CAL_STATE_LIVE ){
								DinoSoundPool.getInstance().play(R.raw.effect_ecu_1);
							}
							if( tempCal.getState()==CCalculus.CAL_STATE_TOUCH ){
								DinoSoundPool.getInstance().play(R.raw.effect_destroy_3);
								DinoGameGauge.getInstance().addBrushGauge(100);
							}
						}
					}
					tempCal.brush();
				}
			}
			}

			break;
		case Define.GSB_GM_BRUSH_END:
			brushGameState = 0;
			break;

		}

	}

	/**
	 * Highlights the row under the finger on every event. On release it clears all highlights and
	 * posts the purchase dialog message for the row that was released over.
	 */
	private void touchStateItem(MotionEvent event) {
		x = event.getX();
		y = event.getY();

		for (int i = 0; i < isShopTouchArr.length; i++) {
			isShopTouchArr[i] = false;
			if (shopTouchRectArr[i].contains((int) x, (int) y))
				isShopTouchArr[i] = true;
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {

			for (int i = 0; i < isShopTouchArr.length; i++)
				isShopTouchArr[i] = false;

			for (int i = 0; i < shopTouchRectArr.length; i++) {
				if (shopTouchRectArr[i].contains((int) x, (int) y)) {
					Message msg;
					switch (i) {
					case 0:
						msg = mHandler.obtainMessage(Define.HANDLER_DIALOG_PURCHASE_EAT);
						mHandler.sendMessage(msg);

						break;
					case 1:
						msg = mHandler.obtainMessage(Define.HANDLER_DIALOG_PURCHASE_EATGAME);
						mHandler.sendMessage(msg);
						break;
					case 2:
						msg = mHandler.obtainMessage(Define.HANDLER_DIALOG_PURCHASE_BRUSHGAME);
						mHandler.sendMessage(msg);
						break;
					}
				}
			}

		}
	}

	/**
	 * Only a release can pick a ball, and only the first ball hit counts. It starts flying toward
	 * subMenuObj2, and all balls are then set back to gameover(true).
	 */
	private void touchStateReward(MotionEvent event) {
		x = event.getX();
		y = event.getY();
	
		boolean isTouch = false;
		if (event.getAction() == MotionEvent.ACTION_UP) {
			for (int i = 0; i < reward.length; i++) {
				if (reward[i].isTouched((int) x, (int) y)) {
					movingIdx = i;
					reward[i].setDestPoint(subMenuObj2);
					DinoSoundPool.getInstance().play(R.raw.effect_star_ok);
					isTouch = true;
					break;
				}
			}
		}

		if (isTouch) {
			for (int i = 0; i < reward.length; i++)
				reward[i].gameover(true);
		}
	}


	/**
	 * Each tap during play drops a food at a random x, starting above the screen by 15 px per food
	 * already present. The bar grows by goalLen / goal: with a goal of 10 each tap adds 0.05437,
	 * so the 15th tap would reach 0.8155 and is capped at 0.796.
	 */
	private void onTouchEatGame(int tag) {
		if (eatGame.getCtFoodState() == Define.GSB_GM_EAT_GAME) {
			DinoSoundPool.getInstance().play(R.raw.effect_click_1);
			eatGame.addFood(new CtFood(CFuntion.rand(0, Define.LCD_WID), eatGame.getCtFoodCnt() * -15));
			barLen += (goalLen / eatGame.getGoal());
			if (barLen > maxBarLen)
				barLen = maxBarLen;
			
			  eatgameCountDest.right =  (int)(eatgameCountDest.left + CResource.eatgameCountGauge.width * barLen);
		}

	}

	/**
	 * Advances one frame after the parent's processing. Most timed waits compare the inherited
	 * gmTimer against frame counts and reset it on each state change.
	 */
	@Override
	protected void onProcess() {
		super.onProcess();
		switch (gtState) {
		case Define.GS_GM_EAT:
			switch (eatGame.getCtFoodState()) {
			case Define.GSB_GM_EAT_START:
				// Waits past the 8/16/24-frame countdown drawn in drawContinueFood before play
				// begins.
				if (gmTimer > 35) {
					eatGame.setCtFoodState(Define.GSB_GM_EAT_GAME);
					barLen = 0;
					gmTimer = 0;
				
					eatgameCountDest.right =  (int)(eatgameCountDest.left + CResource.eatgameCountGauge.width * barLen);
					DinoSoundPool.getInstance().play(R.raw.play_bgm);
					DinoGameGauge.getInstance().setTimeGauge(DinoGameGauge.DINOGAMEGAUGE_MAX);
				}

				break;
			case Define.GSB_GM_EAT_GAME:
				btnFoodContinueX	=	CFuntion.rand(-10, 10);
				btnFoodContinueY	=	CFuntion.rand(-10, 10);
				continueImgBtn.setPos(new Point(Define.LCD_WID/2 + btnFoodContinueX, Define.LCD_HEI/2+btnFoodContinueY));
				eatGame.dropFoods();
				// Elapsed time grows by 10 per frame; the time gauge shows MAX minus the elapsed
				// share of MAX, so it empties as time runs out.
				eatGame.addTimeGauge(10);
				DinoGameGauge.getInstance().setTimeGauge((int)(DinoGameGauge.DINOGAMEGAUGE_MAX-((eatGame.getTimeGauge()/Define.EAT_TIME_MAX)*DinoGameGauge.DINOGAMEGAUGE_MAX)));
				timeCnt = (int)((eatGame.getTimeGauge()/Define.EAT_TIME_MAX)*Define.TIME_COUNT_MAX)-Define.TIME_COUNT_MAX;
				timeCnt = Math.abs(timeCnt);
				if (eatGame.getTimeGauge() >= Define.EAT_TIME_MAX) {
					DinoGameGauge.getInstance().setTimeGauge(DinoGameGauge.DINOGAMEGAUGE_MAX);
					// Time ran out with no food dropped: the game fails at once, and returning
					// skips the bonus animation step for this frame.
					if (eatGame.getCtFoodCnt() == 0) {
						DinoSoundPool.getInstance().stop(R.raw.play_bgm);
						CDino.getInstance().stateGon(Define.GON_ACT_NONO);
						DinoSoundPool.getInstance().play(R.raw.effect01_01_baby2);
						DinoSoundPool.getInstance().play(R.raw.effect_fail);
						setGameState(Define.GS_NONE, Define.GSM_NONE);
						return;
					}
					eatGame.setCtFoodState(Define.GSB_GM_EAT_END);
					eatGame.removeFoods();

					// The dino's eating animation is chosen from the food type of this round.
					switch (eatGame.getFoodType()) {
					case EatGameCounter.EATGAME_FORK:
						CDino.getInstance(mContext).stateGon(Define.GON_ACT_EAT_FORK);
						break;
					case EatGameCounter.EATGAME_APPLE:
						CDino.getInstance(mContext).stateGon(Define.GON_ACT_EAT_APPLE);
						break;
					case EatGameCounter.EATGAME_CANDY:
						CDino.getInstance(mContext).stateGon(Define.GON_ACT_EAT_CANDY);
						break;
					case EatGameCounter.EATGAME_COOKIE:
						CDino.getInstance(mContext).stateGon(Define.GON_ACT_EAT_MULTI);
						break;
					}

					DinoSoundPool.getInstance().stop(R.raw.play_bgm);
					gmTimer = 0;
				}
				break;
			case Define.GSB_GM_EAT_END:
				// After 50 frames of the eating animation, isSucceed decides how many crayon
				// rewards follow. The first setGameState is overridden when rewards are due.
				if (gmTimer > 50) {
					DinoSoundPool.getInstance().stop(R.raw.play_bgm);
					setGameState(Define.GS_NONE, Define.GSM_NONE);
					rewardCount = eatGame.isSucceed();
					Log.i("eat_", "rewardCount = " + rewardCount);
					if (rewardCount > 0) {
						initReward();
						setGameState(Define.GS_REWARD, Define.GSM_GM_CRAYON);
					} else {
						CDino.getInstance().stateGon(Define.GON_ACT_NONO);
						DinoSoundPool.getInstance().play(R.raw.effect01_01_baby2);
						DinoSoundPool.getInstance().play(R.raw.effect_fail);
						setGameState(Define.GS_NONE, Define.GSM_NONE);
					}

				}
				break;
			}
			break;
		case Define.GS_GM_BRUSH:
			switch (brushState) {
			case Define.GSB_GM_BRUSH_START:
				// The brush countdown lasts 20 frames.
				if (gmTimer > 20) {
					brushState = Define.GSB_GM_BRUSH_GAME;
					ctBurshTimeGauge = 0;
					gmTimer = 0;
					DinoSoundPool.getInstance().play(R.raw.play_bgm);
				}
				break;
			case Define.GSB_GM_BRUSH_GAME:
				// Decrementing i after remove keeps the element that shifts into slot i from being
				// skipped.
				for (i = 0; i < particleList.size(); i++) {
					particleList.get(i).spread();
					if (!particleList.get(i).isExist())
						particleList.remove(i--);
				}
				for (i = 0; i < calculusList.size(); i++){
					calculusList.get(i).progress();
				}
				ctBurshTimeGauge += 10;
				DinoGameGauge.getInstance().setTimeGauge((int)(DinoGameGauge.DINOGAMEGAUGE_MAX-((ctBurshTimeGauge/Define.BRUSH_TIME_MAX)*DinoGameGauge.DINOGAMEGAUGE_MAX)));
				// Once past the limit, the elapsed time is pinned at 600.
				if (ctBurshTimeGauge > Define.BRUSH_TIME_MAX) {
					DinoGameGauge.getInstance().setTimeGauge(DinoGameGauge.DINOGAMEGAUGE_MAX);
					ctBurshTimeGauge = 600;
				}
				
				timeCnt = (int)((ctBurshTimeGauge/Define.BRUSH_TIME_MAX)*Define.TIME_COUNT_MAX)-Define.TIME_COUNT_MAX;
				timeCnt = Math.abs(timeCnt);
				// The game ends early when every calculus is cleared, otherwise when time is up.
				if (isSucceedBrush() || ctBurshTimeGauge >= Define.BRUSH_TIME_MAX) {
					gmTimer = 0;
					brushState = Define.GSB_GM_BRUSH_END;

					CDino.getInstance(mContext).stateGon(Define.GON_ACT_BRUSH_BACK);
					DinoSoundPool.getInstance().stop(R.raw.play_bgm);

				}
				break;
			case Define.GSB_GM_BRUSH_END:
				for (i = 0; i < particleList.size(); i++) {
					particleList.get(i).spread();
					if (!particleList.get(i).isExist())
						particleList.remove(i--);
				}
				// Waits for the brush-back animation to finish before showing the good-job pose on
				// success or the failure reaction.
				if (CDino.getInstance().isAnimationOver()) {
					if (isSucceedBrush()) {
						CDino.getInstance(mContext).stateGon(Define.GON_ACT_GOOD_JOB);
						brushState = Define.GSB_GM_BRUSH_POSE;
					} else {
						CDino.getInstance(mContext).stateGon(Define.GON_ACT_NONO);
						DinoSoundPool.getInstance().play(R.raw.effect_fail);

						DinoSoundPool.getInstance().play(R.raw.effect01_01_baby2);
						setGameState(Define.GS_NONE, Define.GSM_NONE);
					}
					gmTimer = 0;
				}

				break;
			case Define.GSB_GM_BRUSH_POSE:
				if (gmTimer > 25) {
					setGameState(Define.GS_NONE, Define.GSM_NONE);
				}
				break;
			}
			break;
		case Define.GS_REWARD:

			// Intro is staggered: ball 1 animates only after ball 0 finishes, and ball 2 after
			// ball 1. After the last one finishes, gameover(false) lets the balls be picked.
			if (showReward) {
				reward[0].addCount();

				if (reward[0].endAnimation())
					reward[1].addCount();

				if (reward[1].endAnimation())
					reward[2].addCount();

				if (reward[2].endAnimation()) {
					showReward = false;
					for (int i = 0; i < reward.length; i++)
						reward[i].gameover(false);
				}
			}

			if (movingIdx != -1) {
				// When the ball arrives, its crayon counter is incremented and mirrored into
				// countCrayonArr. If picks remain, a fresh set of three balls is dealt.
				if (reward[movingIdx].moveToDest()) {
					cnt = gameCount.getCount(reward[movingIdx].getIndex() + DinoGameCount.COUNT_CRAYON_1);
					cnt++;
					gameCount.setCount(reward[movingIdx].getIndex() + DinoGameCount.COUNT_CRAYON_1, cnt);
					countCrayonArr[reward[movingIdx].getIndex()] = cnt;

					rewardCount--;
					if (rewardCount > 0) {
						initReward();
						setGameState(Define.GS_REWARD, Define.GSM_GM_CRAYON);
					} else {
						setGameState(Define.GS_NONE, Define.GSM_GM_CRAYON);
					}
				}
			} else {
				// no ball picked yet: skip the daily bonus animation this frame
				return;
			}
			break;
		}
		
		// Runs every frame in any mode, except where an earlier return skips it.
		if( ani != null )
			ani.animate();

	}

	/**
	 * Only the first highlighted row is tinted, in translucent blue; the shared paint is reset to
	 * black afterwards.
	 */
	private void drawShop(Canvas cv) {
		CGraphic.drawImage(cv, CResource.shopBasePrice, Define.LCD_WID / 2, Define.LCD_HEI / 2, 6);
		closeBtn.drawImageObj(cv);

		CGraphic.drawImage(cv, CResource.imgCoinStar, (int) (Define.LCD_WID / 2 + CResource.shopBasePrice.width * 0.159f), (int) (Define.LCD_HEI / 2 + CResource.shopBasePrice.height / 2.8f),
				0.7f, null);
		imgNumber.drawImageNumbers(cv);

		for (int i = 0; i < isShopTouchArr.length; i++) {
			if (isShopTouchArr[i]) {
				CGraphic.paint.setColor(Color.argb(50, 120, 180, 250));
				cv.drawRect(shopTouchRectArr[i], CGraphic.paint);
				CGraphic.paint.setColor(Color.rgb(0, 0, 0));
				break;
			}
		}
	}

	/**
	 * The star's 0..1 alpha is scaled to the paint's 0..255 range.
	 */
	private void drawStar(Canvas cv) {
		if (shopStar.isCaptured()) {
			CGraphic.paint.setAlpha((int) (shopStar.getAlpha() * 255));
			CGraphic.drawImage(cv, CResource.imgCoinStar, shopStar.pos.x, shopStar.pos.y, shopStar.getScale(), CGraphic.paint);
		}
	}

	private void drawDailyBonus(Canvas cv) {
		if (dailyBonusBtn != null)
			dailyBonusBtn.drawImageObj(cv);
		if (dailyBonusNumbers != null)
			dailyBonusNumbers.drawImageNumbers(cv);
	}

	private void drawFood(Canvas cv) {
		// Each food plays frames picked by gmTimer thresholds, or by appleEatCnt for the apple.
		// The fork shows nothing from frame 30 on, while the candy keeps its last frame.
		switch (gmState) {
		case Define.GSB_EAT_FORK:
			if (gmTimer < 10)
				CGraphic.drawImage(cv, CResource.imgFoodFork[0], Define.LCD_WID / 2, Define.LCD_HEI - 250, 6);
			else if (gmTimer < 20)
				CGraphic.drawImage(cv, CResource.imgFoodFork[1], Define.LCD_WID / 2, Define.LCD_HEI - 250, 6);
			else if (gmTimer < 30)
				CGraphic.drawImage(cv, CResource.imgFoodFork[2], Define.LCD_WID / 2, Define.LCD_HEI - 250, 6);
			break;
		case Define.GSB_EAT_APPLE:

			switch (appleEatCnt) {
			case 0:
				CGraphic.drawImage(cv, CResource.imgFoodApple[0], Define.LCD_WID / 2, Define.LCD_HEI - 250, 6);
				break;
			case 1:
				CGraphic.drawImage(cv, CResource.imgFoodApple[1], Define.LCD_WID / 2, Define.LCD_HEI - 250, 6);
				break;
			case 2:
				CGraphic.drawImage(cv, CResource.imgFoodApple[2], Define.LCD_WID / 2, Define.LCD_HEI - 250, 6);
				break;
			}
			break;
		case Define.GSB_EAT_CANDY:
			// candy

			if (gmTimer < 5)
				CGraphic.drawImage(cv, CResource.imgFoodCandy[0], Define.LCD_WID / 2, Define.LCD_HEI - 250, 6);
			else if (gmTimer < 13)
				CGraphic.drawImage(cv, CResource.imgFoodCandy[1], Define.LCD_WID / 2, Define.LCD_HEI - 250, 6);
			else if (gmTimer < 20)
				CGraphic.drawImage(cv, CResource.imgFoodCandy[2], Define.LCD_WID / 2, Define.LCD_HEI - 250, 6);
			else
				CGraphic.drawImage(cv, CResource.imgFoodCandy[3], Define.LCD_WID / 2, Define.LCD_HEI - 250, 6);

			break;
		case Define.GSB_EAT_CUKKI:
			// cookie

			if (gmTimer < 8)
				CGraphic.drawImage(cv, CResource.imgFoodCukki[0], Define.LCD_WID / 2, Define.LCD_HEI - 250, 6);
			else
				CGraphic.drawImage(cv, CResource.imgFoodCukki[1], Define.LCD_WID / 2, Define.LCD_HEI - 250, 6);

			break;

		}
	}

	/**
	 * Three phases: the countdown with its push hint, falling foods with a blinking tap button,
	 * and foods vanishing in thirds while the dino eats.
	 */
	private void drawContinueFood(Canvas cv) {

		int i;
		int tempCnt = eatGame.getCtFoodCnt();

		switch (eatGame.getCtFoodState()) {
		case Define.GSB_GM_EAT_START:
			CGraphic.drawImage(cv, CResource.imgPush, Define.LCD_WID / 2, Define.LCD_HEI / 4, 6);
			eatGameImgBtn.drawImageObj(cv);
			// Count images run from index 3 down to 0, changing every 8 frames.
			if (gmTimer < 8) {
				CGraphic.drawImage(cv, CResource.imgCount[3], Define.LCD_WID / 2, Define.LCD_HEI / 2, 6);
			} else if (gmTimer < 16) {
				CGraphic.drawImage(cv, CResource.imgCount[2], Define.LCD_WID / 2, Define.LCD_HEI / 2, 6);
			} else if (gmTimer < 24) {
				CGraphic.drawImage(cv, CResource.imgCount[1], Define.LCD_WID / 2, Define.LCD_HEI / 2, 6);
			} else {
				CGraphic.drawImage(cv, CResource.imgCount[0], Define.LCD_WID / 2, Define.LCD_HEI / 2, 6);
			}
			break;
		case Define.GSB_GM_EAT_GAME:
			
			// Drawn from the last food to the first, so earlier foods end up on top.
			for (i = tempCnt - 1; i >= 0; i--) {
				switch (eatGame.getFoodType()) {
				case EatGameCounter.EATGAME_FORK:
					CGraphic.drawImage(cv, CResource.imgFoodFork[0], eatGame.getCtFood(i).x, eatGame.getCtFood(i).y, 6);
					break;
				case EatGameCounter.EATGAME_APPLE:
					CGraphic.drawImage(cv, CResource.imgFoodApple[0], eatGame.getCtFood(i).x, eatGame.getCtFood(i).y, 6);
					break;
				case EatGameCounter.EATGAME_CANDY:
					CGraphic.drawImage(cv, CResource.imgFoodCandy[0], eatGame.getCtFood(i).x, eatGame.getCtFood(i).y, 6);
					break;
				case EatGameCounter.EATGAME_COOKIE:
					CGraphic.drawImage(cv, CResource.imgFoodCukki[0], eatGame.getCtFood(i).x, eatGame.getCtFood(i).y, 6);
					break;
				}

			}
			// Alternating images by frame parity makes the tap button blink.
			eatGameImgBtn.setNormalImg(CResource.imgBtnContinue[gmTimer%2]);
			eatGameImgBtn.drawImageObj(cv);
			continueImgBtn.drawImageObj(cv);
			break;

		case Define.GSB_GM_EAT_END:

			tempCnt = eatGame.getCtFoodCnt();
			if (gmTimer < 10) {
				tempCnt = eatGame.getCtFoodCnt();
			} else if (gmTimer < 20) {
				// Integer division shrinks the pile in steps: 10 foods show 10, then 6, then 3,
				// then 0 at frames 0, 10, 20 and 30. The lowest-index foods stay longest.
				tempCnt = (eatGame.getCtFoodCnt() / 3) * 2;
			} else if (gmTimer < 30) {
				tempCnt = (eatGame.getCtFoodCnt() / 3) * 1;
			} else {
				tempCnt = 0;
			}

			for (i = tempCnt - 1; i >= 0; i--) {
				switch (eatGame.getFoodType()) {
				case EatGameCounter.EATGAME_FORK:
					CGraphic.drawImage(cv, CResource.imgFoodFork[0], eatGame.getCtFood(i).x, eatGame.getCtFood(i).y, 6);
					break;
				case EatGameCounter.EATGAME_APPLE:
					CGraphic.drawImage(cv, CResource.imgFoodApple[0], eatGame.getCtFood(i).x, eatGame.getCtFood(i).y, 6);
					break;
				case EatGameCounter.EATGAME_CANDY:
					CGraphic.drawImage(cv, CResource.imgFoodCandy[0], eatGame.getCtFood(i).x, eatGame.getCtFood(i).y, 6);
					break;
				case EatGameCounter.EATGAME_COOKIE:
					CGraphic.drawImage(cv, CResource.imgFoodCukki[0], eatGame.getCtFood(i).x, eatGame.getCtFood(i).y, 6);
					break;
				}

			}

			break;
		}
	}

	/**
	 * Particles that no longer exist are skipped here; onProcess removes them from the list.
	 */
	private void drawParticle(Canvas cv) {
		for (int i = 0; i < particleList.size(); i++) {
			brushParticle = particleList.get(i);
			if (brushParticle.isExist()) {
				cv.drawCircle(brushParticle.getPosX(), brushParticle.getPosY(), brushParticle.getRadius(), CGraphic.particlePaint);
			}
		}

	}

	/**
	 * Calculus is drawn only during play, and gone ones are skipped.
	 */
	private void drawCalculus(Canvas cv) {

		switch (brushState) {
		case Define.GSB_GM_BRUSH_GAME:

			for (i = 0; i < calculusList.size(); i++) {
				tempCal = calculusList.get(i);
				if (tempCal.getState() != CCalculus.CAL_STATE_GONE) {
					switch (tempCal.getKind()) {
					case CCalculus.CAL_BIGMOB:
					
						// A live big mob is drawn at its own scale. Other states use the state
						// value as the imgMob index, and states with no image are not drawn.
						if( tempCal.getState()==CCalculus.CAL_STATE_LIVE ){
							CGraphic.drawImage(cv, CResource.imgMob[tempCal.getState()], tempCal.x, tempCal.y, tempCal.getScale());
						} else{
							
							try{
								CGraphic.drawImage(cv, CResource.imgMob[tempCal.getState()], tempCal.x, tempCal.y, 6);
							}catch(ArrayIndexOutOfBoundsException e){
								// states without an image are not drawn
							}
						}
						
						break;
					case CCalculus.CAL_BAC_RED:
						// save/restore keeps the rotation about the bacterium's centre from
						// affecting later drawing.
						cv.save();
						cv.rotate(tempCal.getDegree(), tempCal.x, tempCal.y);
						
						CGraphic.drawImage(cv, CResource.imgBacteria[0], tempCal.x, tempCal.y, 6);
						cv.restore();
						break;
					case CCalculus.CAL_BAC_YEL:
						cv.save();
						cv.rotate(tempCal.getDegree(), tempCal.x, tempCal.y);
						
						CGraphic.drawImage(cv, CResource.imgBacteria[1], tempCal.x, tempCal.y, 6);
						cv.restore();
						break;
					}

				}

			}

			break;
		}
	}

	private void drawBrush(Canvas cv) {
		// Drawn 30 px above the stored brush point.
		if (brushState == Define.GSB_GM_BRUSH_GAME)
			CGraphic.drawImage(cv, CResource.imgBrush, brushX, brushY - 30, 6);
	}

	private void drawGauge(Canvas cv) {
		DinoGameGauge.getInstance().drawGauge(cv,timeCnt);
	}

	private void drawEatGameCounter(Canvas cv) {
		if (eatGame.getCtFoodState() == Define.GSB_GM_EAT_GAME) {
			cv.drawText(eatGame.getCtFoodCnt() + " / " + eatGame.getGoal(), Define.LCD_WID / 2, Define.LCD_HEI / 4, CGraphic.eatGameCountPnt);
		}

	}

	private void drawRewardBall(Canvas cv) {
		for (int i = 0; i < reward.length; i++) {
			CGraphic.ballPnt.setAlpha((int) (255 * reward[i].getAlpha()));
			CGraphic.drawImage(cv, CResource.imgColorBall[reward[i].getIndex()], reward[i].getPos().x,
					reward[i].getPos().y, reward[i].getScale(), CGraphic.ballPnt);
		}
	}

	/**
	 * The gauge frame, then the bar clipped to eatgameCountDest, then the ball on top; the frame
	 * and ball share the same centre.
	 */
	private void drawEatgameCountGauge(Canvas cv) {
		if (eatGame.getCtFoodState() == Define.GSB_GM_EAT_GAME) {
			CGraphic.drawImage(cv, CResource.eatgameCountGauge, Define.LCD_WID / 2, Define.LCD_HEI
					- CResource.eatgameCountGauge.height * 2, 6);
			
			CGraphic.drawImage(cv, CResource.eatgameCountBar, null, eatgameCountDest);
			CGraphic.drawImage(cv, CResource.eatgameCountBall, Define.LCD_WID / 2, Define.LCD_HEI
					- CResource.eatgameCountGauge.height * 2, 6);
		}
	}

	/**
	 * Success means the shared CCalculus.calculusCnt has dropped to zero or below.
	 */
	private boolean isSucceedBrush() {
		if (CCalculus.calculusCnt <= 0)
			return true;
		else
			return false;
	}

}
