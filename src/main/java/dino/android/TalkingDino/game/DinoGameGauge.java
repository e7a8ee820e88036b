/*
 * Singleton that lays out and draws two vertical gauges, a brush gauge on the left and a time
 * gauge on the right, each a frame image with a bar whose drawn height follows a value from 0 to
 * 1000. Setters clamp the value and move the top of the bar's draw rect while its bottom stays
 * fixed; the add methods apply a delta to the last stored value.
 */
package dino.android.TalkingDino.game;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import dino.android.TalkingDino.CGraphic;
import dino.android.TalkingDino.CImage;
import dino.android.TalkingDino.CResource;
import dino.android.TalkingDino.Define;

public class DinoGameGauge {
	
	public static final float DINOGAMEGAUGE_MAX=1000;	//최대 변화량
	public static final float DINOGAMEGAUGE_MIN=0;	//최소 변화량
	
	private static DinoGameGauge instance = null;
	
	private Rect brushGaugeRect = new Rect();	// 이 이미지가 사용할 영역
	private Rect timeGaugeRect = new Rect();	// 이 이미지가 사용할 영역	
	private Rect brushDrawGaugeRect = new Rect();	// 그려질 목표 위치
	private Rect timeDrawGaugeRect = new Rect();	// 그려질 목표 위치
	private Point toothGaugePos = new Point();
	private Point timeGaugePos = new Point();
	
	/**
	 * Taken from CResource when the instance is built, so those image arrays must be loaded before
	 * the first getInstance(), which also reads their sizes in the constructor.
	 */
	private CImage timeGauge = CResource.imgTimeGauge[0];
	private CImage brushGauge = CResource.imgToothGauge[0];
	private CImage timeBar = CResource.imgTimeGauge[1];
	private CImage brushBar = CResource.imgToothGauge[1];
	
	private int timeVal, brushVal;	//카운트 체크용
	
	/**
	 * 생성자
	 */
	private DinoGameGauge(){
		toothGaugePos.x = 5;
		toothGaugePos.y = Define.LCD_HEI/2-CResource.imgToothGauge[0].height/2;
		timeGaugePos.x = Define.LCD_WID-CResource.imgTimeGauge[0].width-5;
		timeGaugePos.y = Define.LCD_HEI/2-CResource.imgTimeGauge[0].height/2;
		brushGaugeRect.left = CResource.imgToothGauge[0].width/2+5 - CResource.imgTimeGauge[1].width/2;
		// Bars start 19% of the frame height below the frame top, with the frame centred
		// vertically on the screen.
		brushGaugeRect.top = (int)(Define.LCD_HEI/2-CResource.imgToothGauge[0].height/2 + CResource.imgToothGauge[0].height*0.19);
		brushGaugeRect.right = brushGaugeRect.left + CResource.imgTimeGauge[1].width;
		brushGaugeRect.bottom = brushGaugeRect.top + CResource.imgTimeGauge[1].height;
		timeGaugeRect.left = Define.LCD_WID-CResource.imgToothGauge[0].width-5 + CResource.imgToothGauge[0].width/2 - CResource.imgToothGauge[1].width/2;
		timeGaugeRect.top = (int)(Define.LCD_HEI/2-CResource.imgToothGauge[0].height/2 + CResource.imgToothGauge[0].height*0.19);
		timeGaugeRect.right = timeGaugeRect.left + CResource.imgToothGauge[1].width;
		timeGaugeRect.bottom = timeGaugeRect.top + CResource.imgToothGauge[1].height;
		
		// Draw rects start as copies of the full bar areas, matching the initial values of 1000,
		// and are the only rects the setters change.
		brushDrawGaugeRect = new Rect(brushGaugeRect);
		timeDrawGaugeRect = new Rect(timeGaugeRect);
		
		timeVal  = 1000;
		brushVal = 1000;
	}
	
	/**
	 * 단독실행을 위한 함수
	 * @return
	 */
	public static DinoGameGauge getInstance(){
		if(instance==null){
			instance = new DinoGameGauge();
		}
		return instance;
	}
	
	/**
	 * 게이지를 출력해 준다.
	 */
	public void drawGauge(Canvas cv,int timeCnt){
		CGraphic.drawImage(cv, brushGauge, toothGaugePos.x, toothGaugePos.y, 0); 
		CGraphic.drawImage(cv, timeGauge, timeGaugePos.x, timeGaugePos.y, 0);	
		// The remaining time is printed at the frame's horizontal centre, 11% of the frame height
		// above its bottom edge.
		cv.drawText(String.valueOf(timeCnt), timeGaugePos.x+CResource.imgTimeGauge[0].width/2, (float)(timeGaugePos.y+CResource.imgTimeGauge[0].height-CResource.imgTimeGauge[0].height*0.11),CGraphic.gameCountPnt);
		CGraphic.drawImage(cv, brushBar, null, brushDrawGaugeRect);
		CGraphic.drawImage(cv, timeBar, null, timeDrawGaugeRect);
	}
	
	
	/**
	 * 타임바를 구성시키는 함수
	 * @param val 비율(0~1000)
	 */
	public void setTimeGauge(float val){
		int height = timeGaugeRect.bottom - timeGaugeRect.top;
		
		if(val>DINOGAMEGAUGE_MAX) val = DINOGAMEGAUGE_MAX;
		if(val<DINOGAMEGAUGE_MIN) val = DINOGAMEGAUGE_MIN;
		
		// 해당 높이를 구한다
		height = (int)(height*(val/DINOGAMEGAUGE_MAX));
		
		timeDrawGaugeRect.top = brushDrawGaugeRect.bottom - height;
		timeVal = (int)val;
	}
	
	/**
	 * 브러쉬 바를 구성시키는 함수
	 * @param val 비율(0~1000)
	 */
	public void setBrushGauge(int val){
		int height = brushGaugeRect.bottom - brushGaugeRect.top;
		
		if(val>DINOGAMEGAUGE_MAX) val = (int)DINOGAMEGAUGE_MAX;
		if(val<DINOGAMEGAUGE_MIN) val = (int)DINOGAMEGAUGE_MIN;
		
		// 해당 높이를 구한다
		height = (int)(height*(val/DINOGAMEGAUGE_MAX));
		
		brushDrawGaugeRect.top = brushDrawGaugeRect.bottom - height;
		brushVal = val;
	}
	
	/**
	 * 브러쉬 게이지를 수정한다
	 * @param val 증감비율
	 */
	public void addBrushGauge(int val){
		// Relative to the stored value, then clamped: brushVal 980 plus 50 gives 1030, stored as
		// 1000.
		setBrushGauge(brushVal+val);
	}
	
	/**
	 * 타임 게이지를 수정한다
	 * @param val
	 */
	public void addTimeGauge(int val){
		setTimeGauge(timeVal+val);
	}
	
	public int getBrushVal(){
		return brushVal;
	}
}
