package dino.android.TalkingDino.game;

import android.content.SharedPreferences;

/**
 * 스타의 갯수를 관리한다.
 *
 */
public class DinoGameCount {
	
	public static final int COUNT_STAR = 0; /* 스타의 갯수 카운트 */
	public static final int COUNT_FORK = 1; /* 고기의 갯수 카운트 */
	public static final int COUNT_APPLE = 2; /* 사과의 갯수 카운트 */
	public static final int COUNT_CANDY = 3; /* 사탕의 갯수 카운트 */
	public static final int COUNT_COOKIE = 4; /* 쿠키의 갯수 카운트 */
	public static final int COUNT_EAT_GAME = 5;	/* 밥먹기 게임 점수 */
	public static final int COUNT_BRUSH_GAME = 6; /* 이닦기 게임 점수 */
	public static final int COUNT_CRAYON_1 = 7; /* 크레용 1 아이템 개수 */
	public static final int COUNT_CRAYON_2 = 8; /* 크레용 2 아이템 개수 */
	public static final int COUNT_CRAYON_3 = 9; /* 크레용 3 아이템 개수 */
	public static final int COUNT_CRAYON_4 = 10; /* 크레용 4 아이템 개수 */
	public static final int COUNT_CRAYON_5 = 11; /* 크레용 5 아이템 개수 */
	public static final int COUNT_CRAYON_6 = 12; /* 크레용 6 아이템 개수 */
	public static final int PURCHASE_STATE = 13; /* 구매한 적있는지 */

	private static DinoGameCount instance = null;
	private SharedPreferences pref = null;
	/**
	 * 생성자
	 */
	private DinoGameCount(){
	}
	
	/**
	 * 단독 실행으로 호출
	 * @return 단독실행객체
	 */
	public static DinoGameCount getInstance(){
		if(instance==null){
			instance = new DinoGameCount();
		}
		return instance;
	}
	
	/**
	 * Must run before any other call, because every read and write goes through pref.
	 */
	public void setPreference(SharedPreferences pref){
		this.pref = pref;
	}
	
	public boolean isFirst(){
		return pref.getBoolean("isFirst", true);
	}
	
	/**
	 * 점수를 추가시킨다
	 * @param 종류, 어떤 점수?
	 * @param 양수면 더해지고 음수면 감소한다.
	 */
	public void addCount(int type, int value){
		int count = getCount(type);
		count += value;
		setCount(type, count);
	}
	
	/**
	 * 어떤 종류에 해당하는 점수를 가져온다
	 * @param 종류
	 * @return 요청 카운트
	 */
	public int getCount(int type){
		// -1 marks an unknown type. Each known type has its own first-run default: 80 stars, 3 of
		// each food, 5 per game score, and crayons 1 and 3 start at 1.
		int count = -1;
		switch(type){
			case COUNT_STAR:
			{
				count = pref.getInt("COUNT_STAR", 80);
				break;
			}
			case COUNT_FORK:
			{
				// COUNT_FORK is stored under the key COUNT_MEAT, and setCount() must use the same
				// key.
				count = pref.getInt("COUNT_MEAT", 3);
				break;
			}
			case COUNT_APPLE:
			{
				count = pref.getInt("COUNT_APPLE", 3);
				break;
			}
			case COUNT_CANDY:
			{
				count = pref.getInt("COUNT_CANDY", 3);
				break;
			}
			case COUNT_COOKIE:
			{
				count = pref.getInt("COUNT_COOKIE", 3);
				break;
			}
			case COUNT_EAT_GAME:
			{
				count = pref.getInt("COUNT_EAT_GAME", 5);
				break;
			}
			case COUNT_BRUSH_GAME:
			{
				count = pref.getInt("COUNT_BRUSH_GAME", 5);
				break;
			}
			case COUNT_CRAYON_1:
			{
				count = pref.getInt("COUNT_CRAYON_1", 1);
				break;
			}
			case COUNT_CRAYON_2:
			{
				count = pref.getInt("COUNT_CRAYON_2", 0);
				break;
			}
			case COUNT_CRAYON_3:
			{
				count = pref.getInt("COUNT_CRAYON_3", 1);
				break;
			}
			case COUNT_CRAYON_4:
			{
				count = pref.getInt("COUNT_CRAYON_4", 0);
				break;
			}
			case COUNT_CRAYON_5:
			{
				count = pref.getInt("COUNT_CRAYON_5", 0);
				break;
			}	
			case COUNT_CRAYON_6:
			{
				count = pref.getInt("COUNT_CRAYON_6", 0);
				break;
			}
			case PURCHASE_STATE:
			{
				count = pref.getInt("PURCHASE_STATE", 0);
				break;
			}
			default:	//상기 type제외 다른것은 생성 안해준다..
				break;
		}
		return count;
	}

	/**
	 * 점수를 강제 설장한다
	 * @param type
	 * @param count
	 */
	public void setCount(int type, int count){
		// commit() writes synchronously on the calling thread. It runs even when the type matched
		// no case.
		SharedPreferences.Editor edit = pref.edit();
		switch(type){
		 case COUNT_STAR:
		 {
			edit.putInt("COUNT_STAR", count);
			break;
		 }
		 case COUNT_FORK:
		 {
			 edit.putInt("COUNT_MEAT", count);
			 break;
		 }
		 case COUNT_APPLE:
		 {
			 edit.putInt("COUNT_APPLE", count);
			 break;
		 }
		 case COUNT_CANDY:
		 {
			 edit.putInt("COUNT_CANDY", count);
			 break;
		 }
		
		 case COUNT_COOKIE:
		 {
			 edit.putInt("COUNT_COOKIE", count);
			 break;
		 }
		 case COUNT_EAT_GAME:
		 {
			 edit.putInt("COUNT_EAT_GAME", count);
			 break;
		 }
		 case COUNT_BRUSH_GAME:
		 {
			 edit.putInt("COUNT_BRUSH_GAME", count);
			 break;
		 }
		 case COUNT_CRAYON_1:
		 {
			 edit.putInt("COUNT_CRAYON_1", count);
			 break;
		 }
		 case COUNT_CRAYON_2:
		 {
			 edit.putInt("COUNT_CRAYON_2", count);
			 break;
		 }
		 case COUNT_CRAYON_3:
		 {
			 edit.putInt("COUNT_CRAYON_3", count);
			 break;
		 }
		 case COUNT_CRAYON_4:
		 {
			 edit.putInt("COUNT_CRAYON_4", count);
			 break;
		 }
		 case COUNT_CRAYON_5:
		 {
			 edit.putInt("COUNT_CRAYON_5", count);
			 break;
		 }
		 case COUNT_CRAYON_6:
		 {
			 edit.putInt("COUNT_CRAYON_6", count);
			 break;
		 }
		 case PURCHASE_STATE:
		 {
			 edit.putInt("PURCHASE_STATE", count);
			 break;
		 }
		 default:	//상기 type제외 다른것은 저장하지 않는다.
			 break;
		}
		edit.commit();
	}
}
