/*
 * Holds the game's shared images as static fields, so any screen can draw them without loading its
 * own copy. LoadImage builds a CImage from each drawable through the given Resources and fills the
 * arrays and single fields. Until it runs, array slots are null, so it must be called before any
 * drawing code or DinoImageNumbers reads them. Several slots share one instance instead of loading
 * the same drawable twice, so a change to a shared image shows everywhere it is referenced.
 */
package dino.android.TalkingDino;

import android.content.res.Resources;

public class  CResource {

	/**
	 * Not final, unlike the constants in Define; 320 by 480 is the same size as
	 * Define.BASE_IMG_WID and BASE_IMG_HEI.
	 */
	public static int     LCDWID = 320;			/***	LCD 가로	***/
	public static int     LCDHEI = 480;			/***	LCD 세로	***/
	
	public static CImage imgBrush;
	
	/**
	 * Normal and selected icons alternate, with index 2k unselected and 2k+1 selected, so the
	 * fifth icon uses slots 8 and 9; ten slots hold five pairs.
	 */
	public static CImage[]     imgMainIcon = new CImage[10];   //{ 사과, 밥, 화장품, 크레용, 아이템 }
	public static CImage[]     imgSubFoodIcon = new CImage[4];   //{ 포크, 사과, 캔디, 쿠키 }
	/**
	 * Same order as imgSubFoodIcon; slot 1 of each array reuses the main apple icon pair.
	 */
	public static CImage[]     imgSubFoodIcon_sel = new CImage[4];   //{ 포크, 사과, 캔디, 쿠키  }
	public static CImage[]		imgFoodFork = new CImage[4];
	public static CImage[]		imgFoodApple = new CImage[3];
	public static CImage[]		imgFoodCandy = new CImage[4];
	public static CImage[]		imgFoodCukki = new CImage[2];
	public static CImage[]		imgFoodContinue = new CImage[2];
	public static CImage[]		imgTimeGauge = new CImage[2];
	public static CImage[]		imgToothGauge = new CImage[2];
	/**
	 * Six colours are stored in pairs, unselected at the even index and selected at the odd one:
	 * colour n (counting from 1) sits at 2(n-1) and 2(n-1)+1, so colorball_3 is slot 4 and its
	 * selected form is slot 5.
	 */
	public static CImage[]		imgColorEgg = new CImage[12];
	public static CImage[]		imgMob = new CImage[3];
	public static CImage[]     imgBacteria = new CImage[2];
	public static CImage[]		imgSpakle = new CImage[3];
	public static CImage[]		imgCount = new CImage[4];
	public static CImage[]		imgBtnContinue = new CImage[2];
	public static CImage[]		imgLight = new CImage[2];
	/**
	 * Indexed by digit value, so DinoImageNumbers can find a glyph with Integer.parseInt of one
	 * character; slot 0's width and height also set the cell size for every glyph it draws,
	 * symbols included.
	 */
	public static CImage[]     imgShopNum = new CImage[10];
	/**
	 * Symbol glyphs that DinoImageNumbers draws for the characters '$', 'x' and '+'.
	 */
	public static CImage imgShopMoney, imgShopX, imgShopPlus=null;
	public static CImage[] imgShopClose = new CImage[2];
	public static CImage imgBgNumber = null;
	public static CImage imgPush = null;
	/**
	 * Has no images of its own: LoadImage fills it with the six unselected entries of imgColorEgg.
	 */
	public static CImage[] imgColorBall = new CImage[6];
	/**
	 * These start as objects from CImage's no-argument constructor, so they are non-null before
	 * LoadImage runs; LoadImage then replaces each one with an image built from a drawable.
	 */
	public static CImage imgCoinStar = new CImage();
	public static CImage eatgameCountGauge = new CImage();
	public static CImage eatgameCountBall = new CImage();
	public static CImage eatgameCountBar = new CImage();
	public static CImage shopBasePrice = new CImage();
	/**
	 * Unselected share button at 0 and selected at 1, the same normal/selected order the other
	 * icon pairs use.
	 */
	public static CImage[] shareCamBtn = new CImage[2];
	public static CImage eyeInBlack = null;

	
	/**
	 * Needs valid Resources and must run before any drawing. Each call creates a new CImage for
	 * every drawable and overwrites the static references, so code that still holds an older
	 * reference keeps the older image.
	 */
	public static void LoadImage(Resources res) {
		/** 메인 아이콘 */
		imgMainIcon[0] = new  CImage(res,  R.drawable.main_menu1_apple, 0, 0, 0, 0);	
		imgMainIcon[1] = new  CImage(res,  R.drawable.main_menu1_apple_sel, 0, 0, 0, 0);	
		imgMainIcon[2] = new  CImage(res,  R.drawable.main_menu2_food, 0, 0, 0, 0);	
		imgMainIcon[3] = new  CImage(res,  R.drawable.main_menu2_food_sel, 0, 0, 0, 0);
		imgMainIcon[4] = new  CImage(res,  R.drawable.main_menu3_blush, 0, 0, 0, 0);	
		imgMainIcon[5] = new  CImage(res,  R.drawable.main_menu3_blush_sel, 0, 0, 0, 0);	
		imgMainIcon[6] = new  CImage(res,  R.drawable.main_menu4_crayon, 0, 0, 0, 0);	
		imgMainIcon[7] = new  CImage(res,  R.drawable.main_menu4_crayon_sel, 0, 0, 0, 0);
		imgMainIcon[8] = new  CImage(res,  R.drawable.main_menu5_item, 0, 0, 0, 0);	
		imgMainIcon[9] = new  CImage(res,  R.drawable.main_menu5_item_sel, 0, 0, 0, 0);
		
		imgSubFoodIcon[0] = new  CImage(res,  R.drawable.food_icon_1_fork, 0, 0, 0, 0);	
		// Reuses the main apple icon instead of a separate food drawable, so slot 1 of both food
		// icon arrays is the same object as imgMainIcon[0] and imgMainIcon[1].
		imgSubFoodIcon[1] = imgMainIcon[0];
		imgSubFoodIcon[2] = new  CImage(res,  R.drawable.food_icon_3_candy, 0, 0, 0, 0);	
		imgSubFoodIcon[3] = new  CImage(res,  R.drawable.food_icon_1_cookie, 0, 0, 0, 0);	
		
		imgSubFoodIcon_sel[0] = new  CImage(res,  R.drawable.food_icon_1_fork_sel, 0, 0, 0, 0);	
		imgSubFoodIcon_sel[1] = imgMainIcon[1];
		imgSubFoodIcon_sel[2] = new  CImage(res,  R.drawable.food_icon_1_candy_sel, 0, 0, 0, 0);	
		imgSubFoodIcon_sel[3] = new  CImage(res,  R.drawable.food_icon_1_cookie_sel, 0, 0, 0, 0);	
		
		imgFoodFork[0] = new  CImage(res,  R.drawable.food_fork_01, 0, 0, 0, 0);	
		imgFoodFork[1] = new  CImage(res,  R.drawable.food_fork_02, 0, 0, 0, 0);	
		imgFoodFork[2] = new  CImage(res,  R.drawable.food_fork_03, 0, 0, 0, 0);	
		imgFoodFork[3] = new  CImage(res,  R.drawable.food_fork_04, 0, 0, 0, 0);	
		
		imgFoodApple[0] = new  CImage(res,  R.drawable.food_apple_01, 0, 0, 0, 0);	
		imgFoodApple[1] = new  CImage(res,  R.drawable.food_apple_02, 0, 0, 0, 0);
		imgFoodApple[2] = new  CImage(res,  R.drawable.food_apple_03, 0, 0, 0, 0);	
		
		imgFoodCandy[0] = new  CImage(res,  R.drawable.food_candy_01, 0, 0, 0, 0);	
		imgFoodCandy[1] = new  CImage(res,  R.drawable.food_candy_02, 0, 0, 0, 0);	
		imgFoodCandy[2] = new  CImage(res,  R.drawable.food_candy_03, 0, 0, 0, 0);	
		imgFoodCandy[3] = new  CImage(res,  R.drawable.food_candy_04, 0, 0, 0, 0);	
		
		imgFoodCukki[0] = new  CImage(res,  R.drawable.food_cookie_01, 0, 0, 0, 0);	
		imgFoodCukki[1] = new  CImage(res,  R.drawable.food_cookie_02, 0, 0, 0, 0);	
		
		// Points at the unselected food icon of the main menu instead of a separate image.
		imgFoodContinue[0] = imgMainIcon[2];
		
		imgTimeGauge[0] = new  CImage(res,  R.drawable.time_gauge_bg, 0, 0, 0, 0);	
		imgTimeGauge[1] = new  CImage(res,  R.drawable.time_gauge_2, 0, 0, 0, 0);
		
		imgToothGauge[0] = new  CImage(res,  R.drawable.tooth_gauge_bg, 0, 0, 0, 0);	
		imgToothGauge[1] = new  CImage(res,  R.drawable.tooth_gauge_2, 0, 0, 0, 0);
		
		imgColorEgg[0] = new  CImage(res,  R.drawable.colorball_1, 0, 0, 0, 0);	
		imgColorEgg[1] = new  CImage(res,  R.drawable.colorball_1_sel, 0, 0, 0, 0);	
		imgColorEgg[2] = new  CImage(res,  R.drawable.colorball_2, 0, 0, 0, 0);	
		imgColorEgg[3] = new  CImage(res,  R.drawable.colorball_2_sel, 0, 0, 0, 0);
		imgColorEgg[4] = new  CImage(res,  R.drawable.colorball_3, 0, 0, 0, 0);	
		imgColorEgg[5] = new  CImage(res,  R.drawable.colorball_3_sel, 0, 0, 0, 0);	
		imgColorEgg[6] = new  CImage(res,  R.drawable.colorball_4, 0, 0, 0, 0);	
		imgColorEgg[7] = new  CImage(res,  R.drawable.colorball_4_sel, 0, 0, 0, 0);
		imgColorEgg[8] = new  CImage(res,  R.drawable.colorball_5, 0, 0, 0, 0);	
		imgColorEgg[9] = new  CImage(res,  R.drawable.colorball_5_sel, 0, 0, 0, 0);	
		imgColorEgg[10] = new  CImage(res,  R.drawable.colorball_6, 0, 0, 0, 0);	
		imgColorEgg[11] = new  CImage(res,  R.drawable.colorball_6_sel, 0, 0, 0, 0);
		
		imgMob[0] = new  CImage(res,  R.drawable.mob_big_0, 0, 0, 0, 0);	
		imgMob[1] = new  CImage(res,  R.drawable.mob_big_1, 0, 0, 0, 0);	
		imgMob[2] = new CImage(res, R.drawable.big_mob_2, 0, 0, 0, 0);
		
		imgSpakle[0] = new CImage(res,  R.drawable.sparkle_big, 0, 0, 0, 0);
		imgSpakle[1] = new CImage(res,  R.drawable.sparkle_small_1, 0, 0, 0, 0);
		imgSpakle[2] = new CImage(res,  R.drawable.sparkle_small_2, 0, 0, 0, 0);
		
		imgBacteria[0] = new CImage(res,  R.drawable.bacteria_red, 0, 0, 0, 0);
		imgBacteria[1] = new CImage(res,  R.drawable.bacteria_yellow, 0, 0, 0, 0);
		
		imgBrush = new CImage(res,  R.drawable.brush, 0, 0, 0, 0);
		
		imgCount[0] = new CImage(res,  R.drawable.count_0, 0, 0, 0, 0);
		imgCount[1] = new CImage(res,  R.drawable.count_1, 0, 0, 0, 0);
		imgCount[2] = new CImage(res,  R.drawable.count_2, 0, 0, 0, 0);
		imgCount[3] = new CImage(res,  R.drawable.count_3, 0, 0, 0, 0);
		
		imgBtnContinue[0] = new CImage(res,  R.drawable.btn_continue_1, 0, 0, 0, 0);
		imgBtnContinue[1] = new CImage(res,  R.drawable.btn_continue_2, 0, 0, 0, 0);
		
		imgLight[0] = new CImage(res,  R.drawable.light_on, 0, 0, 0, 0);
		imgLight[1] = new CImage(res,  R.drawable.light_off, 0, 0, 0, 0);
		
		imgShopNum[0] = new CImage(res,  R.drawable.shop_0, 0,0,0,0);
		imgShopNum[1] = new CImage(res,  R.drawable.shop_1, 0,0,0,0);
		imgShopNum[2] = new CImage(res,  R.drawable.shop_2, 0,0,0,0);
		imgShopNum[3] = new CImage(res,  R.drawable.shop_3, 0,0,0,0);
		imgShopNum[4] = new CImage(res,  R.drawable.shop_4, 0,0,0,0);
		imgShopNum[5] = new CImage(res,  R.drawable.shop_5, 0,0,0,0);
		imgShopNum[6] = new CImage(res,  R.drawable.shop_6, 0,0,0,0);
		imgShopNum[7] = new CImage(res,  R.drawable.shop_7, 0,0,0,0);
		imgShopNum[8] = new CImage(res,  R.drawable.shop_8, 0,0,0,0);
		imgShopNum[9] = new CImage(res,  R.drawable.shop_9, 0,0,0,0);
		imgShopMoney = new CImage(res,  R.drawable.shop_money, 0,0,0,0);
		imgShopX = new CImage(res,  R.drawable.shop_x, 0,0,0,0);
		imgShopPlus = new CImage(res,  R.drawable.shop_plus, 0,0,0,0);
		
		imgShopClose[0] = new CImage(res,  R.drawable.shop_close_nor, 0,0,0,0);
		imgShopClose[1] = new CImage(res,  R.drawable.shop_close_press, 0,0,0,0);
		
		imgBgNumber = new CImage(res,  R.drawable.bg_number, 0,0,0,0);
		
		imgPush = new CImage(res,  R.drawable.push, 0,0,0,0);
		// Each colour ball is an even, unselected entry of imgColorEgg: ball i is egg 2i, so ball
		// 5 is egg 10.
		imgColorBall[0] = imgColorEgg[0];
		imgColorBall[1] = imgColorEgg[2];
		imgColorBall[2] = imgColorEgg[4];
		imgColorBall[3] = imgColorEgg[6];
		imgColorBall[4] = imgColorEgg[8];
		imgColorBall[5] = imgColorEgg[10];
		
		// Replaces the object created by the field initializer.
		imgCoinStar = new CImage(res,  R.drawable.img_coin_star, 0,0,0,0);
		
		eatgameCountGauge = new CImage(res, R.drawable.dino_eatgame_gauge, 0,0,0,0);
		
		eatgameCountBar = new CImage(res, R.drawable.dino_eatgame_bar, 0,0,0,0);
		
		eatgameCountBall = new CImage(res, R.drawable.dino_eatgame_ball_new, 0,0,0,0);
		
		shopBasePrice = new CImage(res, R.drawable.shop_base_price, 0,0,0,0);
		
		shareCamBtn[0] = new CImage(res, R.drawable.main_menu_share, 0,0,0,0);
		shareCamBtn[1] = new CImage(res, R.drawable.main_menu_share_sel, 0,0,0,0);
		
		eyeInBlack = new CImage(res, R.drawable.eye_in_black_new, 0,0,0,0);
	}
	

}
