/*
 * Checks game rules inside the started game from DinoHost, through the game's singletons and small
 * objects. It covers counts and their SharedPreferences keys in the "dino" file, the daily bonus
 * date, and eat-game scoring and food removal. It also covers calculus brushing and the brush
 * gauge, spark spread, and a star's fall, catch and flight. CCalculus.calculusCnt and the gauge
 * are static or singleton state, so the brushing test sets them itself before relying on them.
 */
package dino.android.TalkingDino.game;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.graphics.Point;

import dino.android.TalkingDino.CResource;
import dino.android.TalkingDino.Define;
import dino.android.TalkingDino.View.DinoHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The game rules behind what the player does, in the started game. */
public class GameRulesTest extends DinoHost {

	@Test
	public void countsKeepTheirKeysAndDefaults() {
		DinoGameCount counts = DinoGameCount.getInstance();
		// Fourteen types, 0 to 13. After the writes, type 1 is stored as COUNT_MEAT = 101 and type
		// 13 as PURCHASE_STATE = 113.
		int[] defaults = { 80, 3, 3, 3, 3, 5, 5, 1, 0, 1, 0, 0, 0, 0 };
		for (int type = 0; type < defaults.length; type++) {
			assertEquals("type " + type, defaults[type], counts.getCount(type));
			counts.setCount(type, 100 + type);
		}
		for (int type = 0; type < defaults.length; type++) {
			assertEquals("type " + type, 100 + type, counts.getCount(type));
		}
		SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("dino", 0);
		assertEquals(101, pref.getInt("COUNT_MEAT", 0));
		assertEquals(113, pref.getInt("PURCHASE_STATE", 0));

		// Adding -100 floors the star count at 0 rather than going negative.
		counts.addCount(DinoGameCount.COUNT_STAR, -100);
		assertEquals(0, counts.getCount(DinoGameCount.COUNT_STAR));
		// Type 14 is out of range: the set has no effect and the get answers -1.
		counts.setCount(14, 7);
		assertEquals(-1, counts.getCount(14));
	}

	@Test
	public void dailyBonusIsNewOnlyOnAnotherDay() {
		DinoDailyBonus bonus = DinoDailyBonus.getInstance();
		SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("dino", 0);
		// The started game already stored today's date. An old date string and a missing key both
		// count as a new day.
		assertFalse(bonus.isNewDay());
		pref.edit().putString("DAILYBONUS", "2000-00-01").commit();
		assertTrue(bonus.isNewDay());
		pref.edit().remove("DAILYBONUS").commit();
		assertTrue(bonus.isNewDay());
		bonus.setBonusDate();
		assertFalse(bonus.isNewDay());
	}

	@Test
	public void eatGameCountsEveryFoodTowardsRewards() {
		EatGameCounter game = new EatGameCounter(7, 15);
		game.init();
		// Arguments 7 and 15 give a goal of 60.
		assertEquals(60, game.getGoal());
		assertTrue(game.getFoodType() >= 0 && game.getFoodType() <= 3);
		// Pairs of {foods added, result}: the result steps up at 20, 40 and 60 foods, each a third
		// of the goal of 60.
		int[][] results = { { 19, 0 }, { 20, 1 }, { 39, 1 }, { 40, 2 }, { 59, 2 }, { 60, 3 } };
		for (int[] r : results) {
			game.init();
			for (int i = 0; i < r[0]; i++) {
				game.addFood(new CtFood(10, i * -15));
			}
			game.removeFoods();
			assertEquals(r[0] + " foods", r[1], game.isSucceed());
		}

		// landed foods stay; the falling ones after the last landed food are removed
		game.init();
		// A food at the screen bottom lands on dropFoods (state 1), while one at y -1000 is still
		// falling (state 0).
		game.addFood(new CtFood(10, Define.LCD_HEI));
		game.addFood(new CtFood(10, -1000));
		game.dropFoods();
		assertEquals(1, game.getCtFood(0).state);
		assertEquals(0, game.getCtFood(1).state);
		game.removeFoods();
		assertEquals(1, game.getCtFoodCnt());

		// The time gauge caps at 400: 390 + 20 = 410 is cut to 400.
		game.addTimeGauge(390);
		game.addTimeGauge(20);
		assertEquals(400, game.getTimeGauge());
	}

	@Test
	public void brushedCalculusIsCountedGoneOnce() {
		CCalculus.calculusCnt = 0;
		CCalculus bacteria = new CCalculus();
		// Kinds are random, so new ones are drawn until one is not the big mob.
		while (bacteria.getKind() == CCalculus.CAL_BIGMOB) {
			bacteria = new CCalculus();
		}
		CCalculus.calculusCnt = 1;
		DinoGameGauge.getInstance().setBrushGauge(500);
		// One brush takes ordinary calculus straight to disappearing and returns 1; brushing it
		// again returns 0.
		assertEquals(1, bacteria.brush());
		assertEquals(CCalculus.CAL_STATE_DIS, bacteria.getState());
		assertEquals(0, bacteria.brush());
		for (int i = 0; i < 40 && bacteria.getState() != CCalculus.CAL_STATE_GONE; i++) {
			bacteria.progress();
		}
		assertEquals(CCalculus.CAL_STATE_GONE, bacteria.getState());
		assertEquals(new Point(30, Define.LCD_HEI / 2 - CResource.imgToothGauge[0].height / 2), new Point(bacteria.x, bacteria.y));
		// The gauge rises from 500 to 550 once the calculus is gone, and the static count drops
		// from 1 to 0.
		assertEquals(550, DinoGameGauge.getInstance().getBrushVal());
		assertEquals(0, CCalculus.calculusCnt);

		CCalculus mob = new CCalculus();
		while (mob.getKind() != CCalculus.CAL_BIGMOB) {
			mob = new CCalculus();
		}
		CCalculus.calculusCnt = 1;
		// The big mob returns 0 for six brushes while its state goes 0, 0, 1, 1, 1, 2. A seventh
		// brush and two progress steps then reach disappearing.
		int[] states = { 0, 0, 1, 1, 1, 2 };
		for (int s : states) {
			assertEquals(0, mob.brush());
			assertEquals(s, mob.getState());
		}
		mob.brush();
		mob.progress();
		mob.progress();
		assertEquals(CCalculus.CAL_STATE_DIS, mob.getState());
		mob.progress();
		assertEquals(CCalculus.CAL_STATE_GONE, mob.getState());
		mob.progress();
		assertEquals(0, CCalculus.calculusCnt);
	}

	@Test
	public void brushSparksFlyInEveryDirection() {
		java.util.Set<Point> steps = new java.util.HashSet<Point>();
		// Each of 200 sparks starts at the origin and spreads once; only distinct end points are
		// kept.
		for (int i = 0; i < 200; i++) {
			BrushParticle spark = new BrushParticle(0, 0);
			spark.spread();
			steps.add(new Point(spark.getPosX(), spark.getPosY()));
		}
		// seven directions at most when the angle is cut to whole radians
		assertTrue(steps.size() > 7);
	}

	@Test
	public void starFallsIsCaughtAndFliesToTheShop() {
		Point shop = new Point(400, 700);
		CStar star = new CStar(new Point(80, -50), 4);
		star.setEndPos(new Point(80, 600));
		star.setStep2Pt(shop);
		// Worked number: 27 moves of 4 take y from -50 to -50 + 108 = 58 at x 80.
		for (int i = 0; i < 27; i++) {
			star.move();
		}
		assertEquals(new Point(80, 58), star.pos);
		// A touch at x 200 misses the star; one at its own position catches it.
		assertFalse(star.onTouchStar(200, 58));
		assertTrue(star.onTouchStar(80, 58));
		star.setStep(1);
		int frames = 0;
		// Step 1 should pass to step 2, then to -1. The frame caps of 30 and 60 keep a stuck star
		// from looping forever.
		while (star.getStep() == 1 && frames++ < 30) {
			star.move();
		}
		assertEquals(2, star.getStep());
		while (star.getStep() == 2 && frames++ < 60) {
			star.move();
		}
		assertEquals(-1, star.getStep());
		// Finishing at step -1 credits the star count, expected as 84 here.
		assertEquals(84, DinoGameCount.getInstance().getCount(DinoGameCount.COUNT_STAR));
	}
}
