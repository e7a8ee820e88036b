package dino.android.TalkingDino.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import dino.android.TalkingDino.CDino;
import dino.android.TalkingDino.CGraphic;
import dino.android.TalkingDino.CResource;
import dino.android.TalkingDino.Define;
import dino.android.TalkingDino.DinoImageObject;
import dino.android.TalkingDino.R;
import dino.android.TalkingDino.game.CStar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Background layer of every screen: background, shooting star, wall-paint drawing, shop star and
 * lamp. In state 6 all of these are replaced by the dark screen.
 */
public class BackGroundDrawView extends GonScView {
	private Bitmap bgBmp = null;
	private Rect touchRect[] = null;
	private Bitmap wallPaint = null;
	private Bitmap wallDrawPaint = null;
	private Bitmap wallPaintArr[] = null;
	private int wallPaintCnt = 0;
	private boolean isAnimateWallPaint = false;
	private boolean isAniReady = true; // 낙서 애니메이션 중복 호출 방지!!
	private Bitmap shootingStarBitmap = null;
	DinoImageObject lamp = null;
	DinoImageObject eyeInBlack = null;
	private Rect drawDest = null;
	protected CStar shopStar;
	// Runs the star and shooting-star tasks until the view leaves its window.
	private Timer starTimer;

	/**
	 * BackGroundDrawView Default Constructor<br>
	 * 생성자(Context, AttributeSet, Handler) : 생성자<br>
	 * 
	 * @param Context
	 * @param AttributeSet
	 * @param Handler
	 * @see GonScView(Context, AttributeSet, Handler)
	 */
	public BackGroundDrawView(Context context, AttributeSet attrs,
			Handler mHandler) {
		super(context, attrs, mHandler);
		this.mHandler = mHandler;

		// 배경 init
		bgBmp = LoadLCDResize(res, R.drawable.game_bg, 0, 0);

		// 낙서
		wallPaint = LoadLCDResize(res, R.drawable.img_wall_paint00, 0, 0);
		// wallDrawPaint is the bitmap actually drawn. It starts as the base drawing, is switched
		// to the animation frames, and is always set back to wallPaint afterwards.
		wallDrawPaint = wallPaint;

		// 낙서 Touch 영역 set
		initTouchRectArr();

		// 눈뜨기 전의 Dino
		eyeInBlack = new DinoImageObject(-1, CResource.eyeInBlack,
				null, new Point(0, (int) (Define.LCD_HEI / 4.2)), null);
		eyeInBlack.setScaleRelativeLCD(1.0f);

		shopStar = new CStar(new Point((int) (Define.LCD_WID * 0.3), -50), 4);
		shopStar.setEndPos(new Point(-100, (int) (Define.LCD_HEI * 0.5)));

		// Timer tasks run on the timer thread, not the render thread. Each task first runs after
		// its delay: the star every 30 s, the shooting star every 8 s.
		starTimer = new Timer();
		// 스타 이동 타이머
		starTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				shopStar.setStep(0);
			}
		}, 30 * 1000, 30 * 1000);

		// 떨어지는별...
		starTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				animateShootingStar();
			}
		}, 8000, 8000);
	}

	@Override
	protected void onDetachedFromWindow() {
		starTimer.cancel();
		super.onDetachedFromWindow();
	}

	/**
	 * drawScreenBitmap<br>
	 * 화면 그려주는 부분<br>
	 * 
	 */
	protected void drawScreenBitmap() {
		super.drawScreenBitmap();
		// State 6 draws only the dark screen. onProcess returns to state 0 after 40 frames.
		if (Define.GS_DARK == gtState) {
			// 종료 Animation, 눈감았다 떠보자
			drawDark(scv);
		} else {
			// 배경 그리기
			scv.drawBitmap(bgBmp, 0, 0, null);

			// Both fields are written by ShootingStarLoadThread. The bitmap is assigned before
			// drawDest is created, so either one can be null here.
			if (shootingStarBitmap != null && drawDest != null) {
				scv.drawBitmap(shootingStarBitmap, null, drawDest, null);
			}

			// 낙서 그리기
			scv.drawBitmap(wallDrawPaint, 0, 0, null);
			
			if(shopStar.getStep() == 0){
				drawStar(scv);
			}
			
			lamp.drawImageObj(scv);
		}
	}
	
	private void drawStar(Canvas cv){
		if(!shopStar.isCaptured()){
			// Star alpha in 0..1 becomes paint alpha 0..255, e.g. 0.5 gives 127. The alpha stays
			// set on the shared CGraphic.paint.
			CGraphic.paint.setAlpha((int)(shopStar.getAlpha()*255));
			CGraphic.drawImage(cv, CResource.imgCoinStar, shopStar.pos.x, shopStar.pos.y, shopStar.getScale(), CGraphic.paint);
		}
	}

	/**
	 * onTouchEvent(MotionEvent)<br>
	 * Screen 터치 event 처리를 위한 함수<br>
	 * <br>
	 * 관련 리소스:MotionEvent => 터치!<br>
	 * 관련 함수:super.onTouchEvent()<br>
	 * 
	 * @param MotionEvent
	 * @return Boolean
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 터치된 좌표저장
		x = event.getX();
		y = event.getY();

		// Only a finished tap inside a wall-paint area starts the animation. That tap is consumed
		// and not passed to super.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// 낙서 Rect 터치 영역
			for (int i = 0; i < touchRect.length; i++) {
				if (touchRect[i].contains((int) x, (int) y) == true) {
					animateWallPaint();
					return true;
				}
			}
		}
		super.onTouchEvent(event);
		return true;
	}

	/**
	 * shootingStar Image 로드 스레드를 생성 & 실행해주는 함수
	 * <p>
	 * 자세한 사항은 ShootingStarLoadThread 스레드 주석 참고
	 * 
	 * @see ShootingStarLoadThread
	 */
	private void animateShootingStar() {
		// A new loader thread per tick. It shows 5 frames 75 ms apart, about 375 ms in all.
		ShootingStarLoadThread thread = new ShootingStarLoadThread();
		thread.start();
	}

	/**
	 * 낙서 Graphic Effect를 실행시키기 위해 애니메이션을 시작해주는 함수
	 * <p>
	 * 자세한 사항은 WallPaintLoadThread 스레드 주석 참고
	 * 
	 * @see WallPaintLoadThread
	 */
	private void animateWallPaint() {
		// Blocks a second start while images load or frames play. It is cleared only when
		// animateProcessWallPaint finishes.
		if (isAniReady) {
			isAniReady = false;
			wallPaintCnt = 0;
			WallPaintLoadThread wallPaintLoadThread = new WallPaintLoadThread();
			wallPaintLoadThread.start();
		}
	}

	/**
	 * 화면 전체를 어두운 색으로 채우고, 어둠 속의 눈을 깜빡이며 그려줌<br>
	 * <br>
	 * 관련 함수:Canvas.drawRect(), Rect(int, int, int, int)<br>
	 * 
	 * @param cv
	 */
	private void drawDark(Canvas cv) {
		CGraphic.paint.setColor(Color.rgb(0x13, 0x07, 0x06));
		cv.drawRect(new Rect(0, 0, Define.LCD_WID, Define.LCD_HEI),
				CGraphic.paint);
		// Eyes show for 10 frames out of every 20. At 40 ms per frame that is 400 ms on and 400 ms
		// off.
		if (gmTimer % 20 < 10)
			eyeInBlack.drawImageObj(cv);
	}

	/**
	 * Graphic 낙서 표현을 화면에 그려줌
	 * 
	 * @param cv
	 *            Canvas
	 */
	private void drawWallPaint(Canvas cv) { // 낙서 Effect
		cv.drawBitmap(wallPaint, 0, 0, null);
	}

	/**
	 * Screen 값 연산을 해야 하는 부분 => onTouchEvent => onProcess => drawScreenBitmap
	 * 
	 */
	@Override
	protected void onProcess() {
		super.onProcess();
		switch (gtState) {
		case Define.GS_DARK:
			// 눈감았다 떠보자
			if (gmTimer > 40) {
				setGameState(Define.GS_NONE, Define.GSM_NONE);
				CDino.getInstance().stateGon(Define.GON_ACT_IDLE);
			}
			break;
		}
		shopStar.move();
		animateProcessWallPaint();
	}

	/**
	 * 낙서 Touch Rect를 init해줌(Click Handling시 사용)
	 */
	private void initTouchRectArr() {
		touchRect = new Rect[2];
		// --1
		touchRect[0] = new Rect();
		touchRect[0].left = 0;
		// Areas are fractions of the screen. Example: for LCD_HEI 800, top = 386 and bottom = 386
		// + 188.8, giving 574.
		touchRect[0].top = (int) (Define.LCD_HEI * 0.483);
		touchRect[0].right = (int) (touchRect[0].left
				+ (Define.LCD_WID * 0.247));
		touchRect[0].bottom = (int) (touchRect[0].top + (Define.LCD_HEI * 0.236));
		// --2
		touchRect[1] = new Rect();
		touchRect[1].left = (int) (Define.LCD_WID * 0.722);
		touchRect[1].top = (int) (Define.LCD_HEI * 0.402);
		touchRect[1].right = (int) (touchRect[1].left + (Define.LCD_WID * 0.278));
		touchRect[1].bottom = (int) (touchRect[1].top + (Define.LCD_HEI * 0.259));
	}

	private void animateProcessWallPaint() {
		// isAnimateWallPaint is set by the loader thread once both frames are decoded, so counting
		// starts only then.
		if (isAnimateWallPaint) {
			wallPaintCnt++;
			// Counts 1-4 show frame 0, 5-8 show frame 1, and 9 ends the animation: 8 frames, about
			// 320 ms.
			if (wallPaintCnt > 8) { // 애니메이션이 끝난 경우 실행
				isAnimateWallPaint = false;
				// 메모리 정리
				wallPaintArr[0].recycle();
				wallPaintArr[0] = null;
				wallPaintArr[1].recycle();
				wallPaintArr[1] = null;

				// 낙서 원상태로 Reset
				wallDrawPaint = wallPaint;

				isAniReady = true;

			} else if (wallPaintCnt > 4) {
				wallDrawPaint = wallPaintArr[1];
			} else if (wallPaintCnt > 0) {
				wallDrawPaint = wallPaintArr[0];
			}
		}
	}

	/* private inner class */
	/**
	 * 낙서 Graphic Effect Image를 로드하는 Thread class
	 */
	private class WallPaintLoadThread extends Thread {
		public WallPaintLoadThread() {
		}

		/**
		 * 낙서 Effect image를 Thread.start()시 메모리에 로드해주는 곳.
		 * <p>
		 * 2개의 이미지를 메모리에 로드함.
		 */
		public void run() {
			// The array is created once and reused; each run overwrites both slots.
			if (wallPaintArr == null) {
				wallPaintArr = new Bitmap[2];
			}
			wallPaintArr[0] = LoadLCDResize(res, R.drawable.img_wall_paint01, 0,
					0);
			wallPaintArr[1] = LoadLCDResize(res, R.drawable.img_wall_paint02, 0,
					0);
			// Set last, so frame counting never starts before both bitmaps exist.
			isAnimateWallPaint = true;
		}
	}

	/**
	 * 별똥별 Graphic Effect Image를 로드하는 Thread class
	 */
	private class ShootingStarLoadThread extends Thread {
		/**
		 * 별똥별 Effect image를 Thread.start()시 메모리에 로드해주는 곳.
		 * <p>
		 * 5개의 이미지를 차례로 메모리에 로드함.
		 * <p>
		 * sleep 함수를 호출해서 시간을 조정. ( 프레임 == 1000/duration )
		 */
		public void run() {
			try {
				shootingStarBitmap = loadBitmap(R.drawable.shooting_star_00);

				// 전체 화면에서 별똥별이 위치할 영역 할당
				if (drawDest == null) {
					drawDest = new Rect();
					drawDest.left = 0;
					drawDest.top = 0;
					drawDest.right = Define.LCD_WID;
					drawDest.bottom = (int) (shootingStarBitmap.getHeight()
							* Define.LCD_WID / shootingStarBitmap.getWidth());
				}

				sleep(75);
				shootingStarBitmap = loadBitmap(R.drawable.shooting_star_01);
				sleep(75);
				shootingStarBitmap = loadBitmap(R.drawable.shooting_star_02);
				sleep(75);
				shootingStarBitmap = loadBitmap(R.drawable.shooting_star_03);
				sleep(75);
				shootingStarBitmap = loadBitmap(R.drawable.shooting_star_04);
				sleep(75);
				// null hides the star, because drawScreenBitmap skips a null bitmap.
				shootingStarBitmap = null;
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
		}

		private Bitmap loadBitmap(int id) {
			return BitmapFactory.decodeResource(mContext.getResources(), id);
		}
	}
}
