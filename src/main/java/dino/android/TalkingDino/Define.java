/*
 * Collects the shared integer codes the game uses to tell image objects, handler messages,
 * dialogs, animations and game states apart, plus a few size and time limits. Each group is its
 * own numbering space. Values repeat across groups (HANDLER_CAPTURE and DIALOG_PURCHASE_EATGAME
 * are both 5), so a code means something only beside the kind of value it is compared with. Within
 * the handler group each value from 1 to 12 is used once, and within the dialog group each value
 * from 1 to 7 is used once.
 */
package dino.android.TalkingDino;

public class Define {

	/**
	 * No image object ID repeats, and the menu IDs 1001 to 1015 run without gaps: SUB_EAT1 + 2
	 * gives 1008 (SUB_EAT3), and SUB_CRAYON1 + 5 gives 1015 (SUB_CRAYON6).
	 */
	public static final int IMAGE_OBJ_ID_SHARE_CAM_BTN = 700;
	public static final int IMAGE_OBJ_ID_DAILY_BONUS = 600;
	public static final int IMAGE_OBJ_ID_ITEM_CLOSE_BTN = 800;
	public static final int IMAGE_OBJ_ID_LAMP = 1000;
	public static final int IMAGE_OBJ_ID_EATGAME_BTN = 999;
	public static final int IMAGE_OBJ_ID_MENU_EAT = 1001;
	public static final int IMAGE_OBJ_ID_MENU_EAT_GAME = 1002;
	public static final int IMAGE_OBJ_ID_MENU_BRUSH_GAME = 1003;
	public static final int IMAGE_OBJ_ID_MENU_CRAYON = 1004;
	public static final int IMAGE_OBJ_ID_MENU_MARKET = 1005;
	public static final int IMAGE_OBJ_ID_MENU_SUB_EAT1 = 1006;
	public static final int IMAGE_OBJ_ID_MENU_SUB_EAT2 = 1007;
	public static final int IMAGE_OBJ_ID_MENU_SUB_EAT3 = 1008;
	public static final int IMAGE_OBJ_ID_MENU_SUB_EAT4 = 1009;
	public static final int IMAGE_OBJ_ID_MENU_SUB_CRAYON1 = 1010;
	public static final int IMAGE_OBJ_ID_MENU_SUB_CRAYON2 = 1011;
	public static final int IMAGE_OBJ_ID_MENU_SUB_CRAYON3 = 1012;
	public static final int IMAGE_OBJ_ID_MENU_SUB_CRAYON4 = 1013;
	public static final int IMAGE_OBJ_ID_MENU_SUB_CRAYON5 = 1014;
	public static final int IMAGE_OBJ_ID_MENU_SUB_CRAYON6 = 1015;
	
	public static final int HANDLER_CAPTURE = 5;
	public static final int HANDLER_CAPTURE_DID_END = 6;
	public static final int DIALOG_PROGRESS = 1;
	public static final int HANDLER_DIALOG_PROGRESS= 7;
	
	/**
	 * Each purchase comes as a DIALOG_ id with a matching HANDLER_ message code; DIALOG_NOT_ENOUGH
	 * has no handler code of its own.
	 */
	public static final int DIALOG_PURCHASE_STAR9999 = 2;
	public static final int HANDLER_DIALOG_PURCHASE_STAR9999 = 8;
	
	public static final int HANDLER_DIALOG_PURCHASE_STAR1000 =9;
	public static final int DIALOG_PURCHASE_STAR1000 =3;
	
	public static final int DIALOG_PURCHASE_EAT=4;
	public static final int HANDLER_DIALOG_PURCHASE_EAT= 10;
	
	public static final int DIALOG_PURCHASE_EATGAME = 5;
	public static final int HANDLER_DIALOG_PURCHASE_EATGAME = 11;
	
	public static final int DIALOG_PURCHASE_BRUSHGAME = 6;
	public static final int DIALOG_NOT_ENOUGH = 7;
	public static final int HANDLER_DIALOG_PURCHASE_BRUSHGAME = 12;
	
    public static final int HANDLER_RECORD_START = 1;
    public static final int HANDLER_RECORD_STOP = 2;
    public static final int HANDLER_RECORD_PLAY_START = 3;
    public static final int HANDLER_RECORD_PLAY_STOP = 4;
	
	/**
	 * The count limit is an int, but the eat and brush limits are floats, so arithmetic with them
	 * is done in floating point.
	 */
	public static final int TIME_COUNT_MAX = 99;
	public static final float EAT_TIME_MAX = 400;
	public static final float BRUSH_TIME_MAX = 600;

	/**
	 * Animation action codes run from 0 to 26, and no constant uses 14.
	 */
	public static final int GON_ACT_IDLE = 0;
	public static final int GON_ACT_IDLE2 = 1;
	public static final int GON_ACT_TOUCH_FACE = 2;
	public static final int GON_ACT_TOUCH_LEG = 3;
	public static final int GON_ACT_TOUCH_LEG_L = 4;
	public static final int GON_ACT_TOUCH_LEG_R = 5;
	public static final int GON_ACT_TOUCH_STOMACH = 6;
	public static final int GON_ACT_LISTEN = 7;
	public static final int GON_ACT_NONO = 8;
	public static final int GON_ACT_TALK = 9;
	public static final int GON_ACT_GOOD_JOB = 10;
	public static final int GON_ACT_BRUSH = 11;
	public static final int GON_ACT_BRUSH_BACK = 12;
	public static final int GON_ACT_WAKE = 13;
	public static final int GON_ACT_EAT = 15;
	public static final int GON_ACT_EAT_FORK = 16;
	public static final int GON_ACT_EAT_APPLE = 17;
	public static final int GON_ACT_EAT_CANDY = 18;
	public static final int GON_ACT_EAT_COOKI = 19;
	public static final int GON_ACT_EAT_MULTI = 20;
	public static final int GON_ACT_CHANGE_BLUE = 21;
	public static final int GON_ACT_CHANGE_GREEN = 22;
	public static final int GON_ACT_CHANGE_NAM = 23;
	public static final int GON_ACT_CHANGE_PURPLE = 24;
	public static final int GON_ACT_CHANGE_RED = 25;
	public static final int GON_ACT_CHANGE_YELLOW = 26;

	public final static int TOUCH_NONE = -1;

	/**
	 * Main game states are bytes; the GSM_ bytes and GSB_ shorts below form separate code sets.
	 */
	public static final byte GS_NONE = 0;
	public static final byte GS_EAT = 1;
	public static final byte GS_GM_EAT = 2;
	public static final byte GS_GM_BRUSH = 3;
	public static final byte GS_GM_CRAYON = 4;
	public static final byte GS_GM_ITEM = 5;
	public static final byte GS_DARK = 6;
	public static final byte GS_REWARD = 7;
	public static final byte GS_DAILY = 8;

	public static final byte GSM_NONE = 0;
	public static final byte GSM_FOOD = 1;
	public static final byte GSM_GM_FOOD = 2;
	public static final byte GSM_GM_BRUSH = 3;
	public static final byte GSM_GM_CRAYON = 4;

	/**
	 * The eat-game and brush-game sub-states both use 0 to 2, so a GSB_ value must be read
	 * together with the main state. Food sub-states start at 10 and crayon colour sub-states at
	 * 20, which keeps them apart from those.
	 */
	public static final short GSB_GM_EAT_START = 0;
	public static final short GSB_GM_EAT_GAME = 1;
	public static final short GSB_GM_EAT_END = 2;

	public static final short GSB_GM_BRUSH_START = 0;
	public static final short GSB_GM_BRUSH_GAME = 1;
	public static final short GSB_GM_BRUSH_END = 2;
	public static final short GSB_GM_BRUSH_POSE = 3;

	public static final short GSB_EAT_FORK = 10;
	public static final short GSB_EAT_APPLE = 11;
	public static final short GSB_EAT_CANDY = 12;
	public static final short GSB_EAT_CUKKI = 13;

	public static final short GSB_CRY_CL_RED = 20;
	public static final short GSB_CRY_CL_YELLOW = 21;
	public static final short GSB_CRY_CL_GREEN = 22;
	public static final short GSB_CRY_CL_BLUE = 23;
	public static final short GSB_CRY_CL_NAM = 24;
	public static final short GSB_CRY_CL_PURPLE = 25;

	/**
	 * These start at 0 and are not final, so they hold no screen size until something assigns
	 * them; the fixed design size is BASE_IMG_WID by BASE_IMG_HEI.
	 */
	public static int LCD_WID = 0;			/***	LCD 가로	***/
	public static int LCD_HEI = 0;			/***	LCD 세로	***/

	public static int BASE_IMG_WID = 320;	
	public static int BASE_IMG_HEI = 480;

	

}
