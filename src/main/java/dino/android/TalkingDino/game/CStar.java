package dino.android.TalkingDino.game;

import android.graphics.Point;
import android.graphics.Rect;

import dino.android.TalkingDino.CFuntion;
import dino.android.TalkingDino.Define;
import dino.android.TalkingDino.R;
import dino.android.TalkingDino.sound.DinoSoundPool;

/**
 * 별의 객체
 */
public class CStar {
	public Point pos; 	/* 별의 위치 */
	private Rect rect;	/* tap 할 수 있는 영역 */
	public Point start; 	/* 시작점 */
	public Point end;	/* 도착지 */
	private float scale = 0.5f;
	private float alpha = 1.0f;
	private final int width = 75;	/* 가로 길이 */
	private final int height = 75;	/* 세로 길이 */
	int movement;	/* 이동속도  */

	private int step;				/* 이동 단계 */
	private int stepCnt = 0;				/* 단계 내 프레임 카운트 */
	private boolean isCaptured = false;	/* 잡혔는지 */
	private Point step1pt, step2pt;			/* 단계별 위치 */

	/**
	 * 생성자
	 */
	public CStar(Point pt, int move) {
		// Default step 2 target. sx is 5/6 of the width (480 gives 80 + 320 = 400) and sy is about
		// 91% of the height (800 gives 40 * 18.2 = 728).
		int sx = (Define.LCD_WID/6)+((Define.LCD_WID/6)*4);
		int sy = (int)((Define.LCD_HEI/20)*18.2);
		pos = new Point(pt);
		// start keeps the caller's Point itself, not a copy. setStep(0) later makes pos that same
		// object.
		start = pt;
		movement = move;
		rect = new Rect();
		rect.left = pos.x - width/2;
		rect.top = pos.y - height/2;
		rect.right = rect.left + width;
		rect.bottom = rect.top + height;
		step = 0;
		step1pt = new Point(80, 160);
		step2pt = new Point(sx, sy);
		isCaptured = false;
	}

	/**
	 * 크기 설정 
	 * @param 크기
	 */
	public void setScale(float scale){
		this.scale = scale;
	}

	/**
	 * 이동 단계를 반환
	 * @return
	 */
	public int getStep() {
		return step;
	}

	public void setStep2Pt(Point pt) {
		this.step2pt = new Point(pt);
	}
	public boolean isCaptured(){
		return isCaptured;
	}
	/**
	 * 알파치를 반환
	 * @return 알파치
	 */
	public float getAlpha(){
		return alpha;
	}

	/**
	 * 현재 크기 값을 반환
	 * @return
	 */
	public float getScale(){
		return scale;
	}

	/**
	 * 이동 단계 설정
	 * @param step : 1은 붙잡힌 후 상승, 2는 목표 위치로 이동
	 */
	public void setStep(int step) {
		stepCnt = 0;
		this.step = step;
		if (this.step == 0) {
			pos = start;
			isCaptured = false;
			movement = 4;
			alpha = 1.0f;
			scale = 0.5f;
		}
		else {
			if (this.step == 1) {
				movement = 75;
			}
			if (this.step == 2) {
				movement = 110;
			}
			rect.left = rect.top = rect.right = rect.bottom = 0;
		}
	}

	/**
	 * 별 움직이기
	 */
	public void move() {		
		switch(step){
		case 0:
			// end must be set through setEndPos() before the first move().
			if (!pos.equals(end)) {
				pos = CFuntion.getMovePoint(pos, end, movement);
				rect.left = pos.x - width/2;
				rect.top = pos.y - height/2;
				rect.right = rect.left + width;
				rect.bottom = rect.top + height;
			}
			break;
		case 1:
			if(scale<1.0)
				scale += 0.2;
			if(scale > 1.0)
				scale = 1.0f;
			pos = CFuntion.getMovePoint(pos, step1pt, movement);
			// The star holds at step1pt for 8 frames before flying to step2pt.
			if (pos.equals(step1pt)) {
				stepCnt++;
			}
			if (stepCnt > 7) {
				setStep(2); // 붙잡혀서 상승 후 목표 위치로
			}
			break;
		case 2:
			pos = CFuntion.getMovePoint(pos, step2pt, movement);
			if (pos.equals(step2pt)) {
				// setStep(2) reset stepCnt to 0, so the sound and the 4-star reward fire only on
				// the first frame at the target.
				if(stepCnt ==0){
					DinoSoundPool.getInstance()
					.play(R.raw.effect_lock);
					DinoGameCount.getInstance().addCount(DinoGameCount.COUNT_STAR,4);
				}
				alpha -= 0.07f;
				if(scale<1.5)
					scale += 0.2;
				if(scale > 1.5f)
					scale = 1.5f;
				stepCnt++;
			}
			// After 7 frames at the target, alpha is near 0.51 (1 - 7 * 0.07) and scale is 1.5.
			// Step -1 matches no case, so movement stops.
			if (stepCnt > 6) {
				step = -1;
				pos.x = -1000;//disappear
			}
			break;
		}
	}

	/**
	 * 터치 영역 반환
	 * @return
	 */
	public Rect getRect() {
		return rect;
	}

	/**
	 * 별 터치
	 * @return
	 */
	public boolean onTouchStar(int x, int y) {
		if (rect.contains(x,y)) {
			isCaptured = true;
			return true;
		}
		return false;
	}

	/**
	 * 끝점 설정
	 * @param endPos
	 */
	public void setEndPos(Point endPos) {
		end = endPos;
	}

}
