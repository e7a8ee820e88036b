package dino.android.TalkingDino.game;

/**
 * 음식
 */
public class CtFood {
	/**
	 * 생성자
	 */
	public CtFood(){
		x = 0;
		y = 0;
		state = 0;
		cnt = 0;
	}
	
	public CtFood(int x, int y){
		this.x = x;
		this.y = y;
		this.state = 0;
	}
	
	public int x;		/* x 좌표 */
	public int y;		/* y 좌표 */
	/**
	 * As EatGameCounter uses it, 0 means falling and 1 means landed.
	 */
	public int state;	/* 상태 */
	public int cnt;		/* 카운트 */
}
