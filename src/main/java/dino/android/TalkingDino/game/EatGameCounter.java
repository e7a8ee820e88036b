package dino.android.TalkingDino.game;

import dino.android.TalkingDino.CFuntion;
import dino.android.TalkingDino.Define;

import java.util.ArrayList;

/**
 * 밥먹기 게임의 음식과 점수를 관리한다
 * 
 *
 */
public class EatGameCounter 
{
	private ArrayList<CtFood> ctFoodList;
	private int ctFoodState;	/* 음식 상태 */
	private int ctFoodType;
	private int ctFoodTimeGauge = 0;
	private int resultSize;
	private int eatGameGoal ; // 목표 개수
	
	private int min,max;				/* 게임의 정도 */
	
	public final static int EATGAME_FORK = 0;
	public final static int EATGAME_APPLE = 1;
	public final static int EATGAME_CANDY = 2;
	public final static int EATGAME_COOKIE = 3;
	
	
	public EatGameCounter(int min, int max){
		this.min = min;
		this.max = max;
	}
	
	private static final int DROP_DIS = 200;
	
	/**
	 * 게임을 시작하기 위해 초기화 한다
	 */
	public void init()
	{
		ctFoodState = Define.GSB_GM_EAT_START;
		ctFoodType = CFuntion.rand(0, 3);
		ctFoodTimeGauge = 0;
		ctFoodList = new ArrayList<CtFood>();
		setGoal();
	}
	
	/**
	 * 음식 종류를 가져옵니다
	 * @return
	 */
	public int getFoodType()
	{
		return ctFoodType;
	}
	
	/**
	 * 음식 클래스를 가져옵니다
	 * @return
	 */
	public CtFood getCtFood(int i)
	{
		return ctFoodList.get(i);
	}
	
	/**
	 * 못 먹게 된 음식을 제거합니다
	 */
	public void removeFoods()
	{
		// resultSize counts every food before removal, so both landed and falling items count
		// toward isSucceed().
		resultSize = ctFoodList.size();
		// Scans from the newest end and drops falling items until the first landed one. Everything
		// below that item is kept.
		for(int i = ctFoodList.size()-1;i >= 0;--i){
			if(ctFoodList.get(i).state == 0){
				ctFoodList.remove(i);
			}else if(ctFoodList.get(i).state == 1){
				break;
			}
		}
	}
	
	/**
	 * 음식을 떨어트립니다
	 */
	public void dropFoods(){
		for(int i = 0;i < ctFoodList.size();++i){
			CtFood obj = ctFoodList.get(i);
			// The landing line rises 15 px per food, so foods stack. With a height of 800 and 10
			// foods, any y over 570 lands.
			if((obj.y+30) > (Define.LCD_HEI - 50 + ctFoodList.size()*-15)){
				obj.state = 1;
			}
			if(obj.state == 0){
				// Falling foods move 200 px per call.
				obj.y += DROP_DIS;
			}
		}
	}
	
	/**
	 * 게임시간 게이지를 설정합니다 (최대 400)
	 * @param gauge 게이지 값
	 */
	public void setTimeGauge(int gauge){
		ctFoodTimeGauge = gauge;
		// Caps at 400, which is 40% of the gauge maximum. There is no lower bound.
		if(gauge > DinoGameGauge.DINOGAMEGAUGE_MAX*0.4)
			ctFoodTimeGauge = 400;
	}
	
	/**
	 * 게임시간 게이지를 반환합니다
	 * @return 게이지 값
	 */
	public int getTimeGauge(){
		return ctFoodTimeGauge;
	}
	
	/**
	 * 게임시간 게이지를 증감합니다
	 * @param mnt 증감량
	 */
	public void addTimeGauge(int mnt){
		ctFoodTimeGauge += mnt;
		if(ctFoodTimeGauge > DinoGameGauge.DINOGAMEGAUGE_MAX*0.4)
			ctFoodTimeGauge = 400;
	}
	
	/**
	 * 음식의 갯수를 반환합니다
	 * @return 갯수
	 */
	public int getCtFoodCnt()
	{
		return ctFoodList.size();
	}
	
	/**
	 * 음식의 갯수를 증가합니다
	 * @param obj 음식클래스
	 */
	public void addFood(CtFood obj)
	{
		ctFoodList.add(obj);
	}
	
	/**
	 * 상태를 설정합니다
	 * @param state
	 */
	public void setCtFoodState(int state)
	{
		ctFoodState = state;
	}
	
	/**
	 * 상태를 반환합니다
	 * @return 음식 상태
	 */
	public int getCtFoodState()
	{
		return ctFoodState;
	}
	
	/**
	 * 목표 점수 설정
	 */
	public void setGoal(){
		// The goal is 60 whatever min and max are.
		eatGameGoal = 60;
	}
	
	/**
	 * 성공 유무
	 * @return 결과값(3: 60개 이상, 2: 40개 이상, 1: 20개 이상, 0:실패)
	 */
	public int isSucceed(){
		// Uses resultSize from the last removeFoods(), not the current list size.
		if(resultSize>= 60)
			return 3;
		else if(resultSize>= 40) 
			return 2;
		else if(resultSize>= 20) 
			return 1;
		else 
			return 0;
	}
	
	/**
	 * 해당 게임의 목표 개수
	 * @return 목표 개수
	 */
	public int getGoal(){
		return eatGameGoal;
	}
	
}
