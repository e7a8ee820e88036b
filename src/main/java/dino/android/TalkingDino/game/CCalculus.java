/*
 * Models one target placed on screen: setXY picks one of six regions and a random kind, brush()
 * moves it from live toward dissolving as it is touched, and progress(), called each frame,
 * finishes the dissolve by flying bacteria to the brush gauge or timing out a big mob. The static
 * calculusCnt tracks how many are still alive.
 */
package dino.android.TalkingDino.game;

import android.graphics.Point;

import dino.android.TalkingDino.CFuntion;
import dino.android.TalkingDino.CResource;
import dino.android.TalkingDino.Define;

public class CCalculus {
	public static final int CAL_BIGMOB = 0;
	public static final int CAL_BAC_RED = 1;
	public static final int CAL_BAC_YEL = 2;

	public static final int CAL_STATE_LIVE = 0;
	public static final int CAL_STATE_TOUCH = 1;
	public static final int CAL_STATE_DIS = 2;
	public static final int CAL_STATE_GONE = 3;

	/**
	 * Incremented per construction and decremented once when an instance reaches CAL_STATE_GONE,
	 * so it counts instances not yet gone.
	 */
	public static int calculusCnt = 0;

	int kind;
	public int x,y;

	int state = CAL_STATE_LIVE;
	int img;
	int cnt = 0;
	int scaleCnt;

	float mobScalePattern[]={1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.25f,1.4f,1.25f,1.0f,1.25f,1.4f,1.25f};
	int bacteriaDegreePattern[]={0,15,30,15,0,-15,-30,-15};

	int bacteriaDegreeCtn = 0;
	public boolean firstTouch = true;


	// 생성시 설정
	public CCalculus() {
		calculusCnt++;
		setXY();
	}

	// 게임 루프 안에서의 진행 체크
	public void progress() 
	{
		if (state == CAL_STATE_DIS) {
			if (kind == CAL_BAC_RED || kind == CAL_BAC_YEL) {				
				// Bacteria fly 45 per frame toward a point beside the tooth gauge; on reaching it
				// exactly they add 50 to the brush gauge and end.
				Point nPos = CFuntion.getMovePoint(new Point(x, y), new Point(30,Define.LCD_HEI/2-CResource.imgToothGauge[0].height/2), 45);
				x = nPos.x;
				y = nPos.y;
				if(new Point(x, y).equals(new Point(30,Define.LCD_HEI/2-CResource.imgToothGauge[0].height/2))){
					DinoGameGauge.getInstance().addBrushGauge(50);
					state = CAL_STATE_GONE;
					calculusCnt--;
				}
			}

			if (kind == CAL_BIGMOB) 
			{
				cnt++;
				if(cnt > 8){
					state = CAL_STATE_GONE;
					calculusCnt--;
				}
			}
		}
	}

	public int getDegree(){
		if(bacteriaDegreeCtn >= bacteriaDegreePattern.length) bacteriaDegreeCtn = 0;
		return bacteriaDegreePattern[bacteriaDegreeCtn++];
	}

	public float getScale(){

		if(scaleCnt >= mobScalePattern.length) scaleCnt = 0;
		return mobScalePattern[scaleCnt++];
	}

	public int brush() {
		int rlt = 0;
		// Only LIVE or TOUCH targets react. A bacterium dissolves on the first brush and returns
		// 1; a big mob counts brushes, the third sets TOUCH and the sixth sets DIS, after which
		// progress() keeps counting until cnt passes 8 and it is gone.
		if (state <= CAL_STATE_TOUCH) {
			firstTouch = false;
			if (kind != CAL_BIGMOB) {
				state = CAL_STATE_DIS;
				rlt = 1;
			} else {
				cnt++;
				if(cnt > 2){
					state = CAL_STATE_TOUCH;
					firstTouch = true;
				}

				if(cnt > 5){
					state = CAL_STATE_DIS;
				}
				if(cnt > 8){
					state = CAL_STATE_GONE;
					calculusCnt--;
					rlt = 2;
				}
			}
		}
		return rlt;
	}

	public int getKind() {
		return kind;
	}

	public int getState() {
		return state;
	}

	private void setXY() 
	{
		// Remainders 6-7 fold into region 0 and 8-9 into region 3, so regions 0 and 3 each take
		// three of the ten remainders and regions 1, 2, 4 and 5 one each.
		int hole = CFuntion.rand(0, 100) % 10;
		switch (hole) {
		case 7:
		case 6:
			hole = 0;
			break;
		case 8:
		case 9:
			hole = 3;
			break;
		}
		switch (hole) {
		case 0:
			x = CFuntion.rand(Define.LCD_WID / 10 * 2, Define.LCD_WID / 10 * 8);
			y = CFuntion.rand(Define.LCD_HEI / 10 * 2, Define.LCD_HEI / 10 * 3);
			break;
		case 1:
			x = CFuntion.rand(Define.LCD_WID / 10 * 2 - 15, Define.LCD_WID / 10 * 3 - 15);
			y = CFuntion.rand(Define.LCD_HEI / 10 * 3 + 5, Define.LCD_HEI / 10 * 4 + 15);
			break;
		case 2:
			x = CFuntion.rand(Define.LCD_WID / 10 * 7 + 15, Define.LCD_WID / 10 * 8 + 15);
			y = CFuntion.rand(Define.LCD_HEI / 10 * 3 + 5, Define.LCD_HEI / 10 * 4 + 15);
			break;
		case 3:
			x = CFuntion.rand(Define.LCD_WID / 10 * 3, Define.LCD_WID / 10 * 7);
			y = CFuntion.rand(Define.LCD_HEI / 10 * 6 + 10,	Define.LCD_HEI / 10 * 7 + 10);
			break;
		case 4:
			x = CFuntion.rand(Define.LCD_WID / 10 * 2 + 25, Define.LCD_WID / 10 * 3 + 15);
			y = CFuntion.rand(Define.LCD_HEI / 10 * 5 + 15, Define.LCD_HEI / 10 * 6 + 5);
			break;
		case 5:
			x = CFuntion.rand(Define.LCD_WID / 10 * 7 - 15, Define.LCD_WID / 10 * 8 - 20);
			y = CFuntion.rand(Define.LCD_HEI / 10 * 5 + 15, Define.LCD_HEI / 10 * 6 + 5);
			break;
		}
		kind = CFuntion.rand(0, 100) % 3;
		state = CAL_STATE_LIVE;
		// getScale wraps an index at or past the end back to 0 before reading, so the pattern
		// cycles from a random point.
		scaleCnt = CFuntion.rand(0, mobScalePattern.length);

	}
}
