/*
 * Draws the dino over the background layer, turns taps on four dino body areas into a sound plus a
 * dino action, and picks the next dino state each frame once the current animation is over. The
 * touch and frame handlers both share gtState with GonScView, and touches are read only in
 * GS_NONE.
 */
package dino.android.TalkingDino.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import dino.android.TalkingDino.CDino;
import dino.android.TalkingDino.CGraphic;
import dino.android.TalkingDino.Define;
import dino.android.TalkingDino.R;
import dino.android.TalkingDino.sound.DinoSoundPool;

public class GonDrawView extends BackGroundDrawView {

	/**
	 * Filled in the constructor in the order head, body, left leg, right leg; each index must
	 * match its case in onTouchEvent's switch.
	 */
	private Rect[] bodyRectArr;
	
	/**
	 * GonDrawView Default Constructor<br>
	 * 생성자(Context, AttributeSet, Handler) : 생성자<br>
	 * 
	 * @param Context
	 * @param AttributeSet
	 * @param Handler
	 * @see BackGroundDrawView(Context, AttributeSet, Handler)
	 */
	public GonDrawView(Context context, AttributeSet attrs, Handler mHandler) {
		super(context, attrs, mHandler);
		this.mHandler = mHandler;
		bodyRectArr = new Rect[4];
		bodyRectArr[0] = CDino.getInstance(mContext).getHeadRect();
		bodyRectArr[1] = CDino.getInstance(mContext).getBodyRect();
		bodyRectArr[2] = CDino.getInstance(mContext).getlLegRect();
		bodyRectArr[3] = CDino.getInstance(mContext).getrLegRect();
	}

	/**
	 * 화면에 그리기<br>
	 * 
	 */
	@Override
	protected void drawScreenBitmap() {
		super.drawScreenBitmap();

		// In GS_DARK the parent has already painted the dark screen with blinking eyes, so the
		// dino is not drawn on top.
		switch (gtState) {
		case Define.GS_DARK:
			// 종료 Animation, <-- Background에서 처리 함!!
			break;
		default:
			CDino.getInstance(mContext).drawGon(scv);
			break;
		}
	}

	/**
	 * Outlines the four touch areas with CGraphic.debugPnt, reading each rectangle fresh from
	 * CDino.
	 */
	private void drawBodyRect(Canvas cv) {
		cv.drawRect(CDino.getInstance(mContext).getHeadRect(),
				CGraphic.debugPnt);
		cv.drawRect(CDino.getInstance(mContext).getBodyRect(),
				CGraphic.debugPnt);
		cv.drawRect(CDino.getInstance(mContext).getlLegRect(),
				CGraphic.debugPnt);
		cv.drawRect(CDino.getInstance(mContext).getrLegRect(),
				CGraphic.debugPnt);
	}

	/**
	 * OnTouchEvent
	 * 
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A hit returns before super.onTouchEvent, so a body tap never reaches
		// BackGroundDrawView's wall-paint check. Rectangles are tested in index order, so a point
		// inside both head and body counts as head.
		if (gtState == Define.GS_NONE) {
			x = event.getX();
			y = event.getY();

			if (event.getAction() == MotionEvent.ACTION_UP) {
				for (rectIndex = 0; rectIndex < bodyRectArr.length; rectIndex++) {
					if (bodyRectArr[rectIndex].contains((int) x, (int) y) == true) {

						switch (rectIndex) {
						case 0:
							DinoSoundPool.getInstance().stop(R.raw.effect_head_3);
							DinoSoundPool.getInstance().play(R.raw.effect_head_3);
							CDino.getInstance().stateGon(Define.GON_ACT_TOUCH_FACE);
							return true;
						case 1:
							DinoSoundPool.getInstance().stop(R.raw.effect_belly_1);
							DinoSoundPool.getInstance().play(R.raw.effect_belly_1);
							CDino.getInstance().stateGon(Define.GON_ACT_TOUCH_STOMACH);
							return true;
						case 2:
							DinoSoundPool.getInstance().stop(R.raw.effect_leftleg_1_1);
							DinoSoundPool.getInstance().play(R.raw.effect_leftleg_1_1);
							CDino.getInstance().stateGon(Define.GON_ACT_TOUCH_LEG_R);
							return true;
						case 3:
							DinoSoundPool.getInstance().stop(R.raw.effect_leftleg_3);
							DinoSoundPool.getInstance().play(R.raw.effect_leftleg_3);
							CDino.getInstance().stateGon(Define.GON_ACT_TOUCH_LEG_L);
							return true;
						}
					}
				}
			}
		}
		super.onTouchEvent(event);
		return true;
	}

	/**
	 * Screen 값 연산을 해야 하는 부분 => onTouchEvent => onProcess => drawScreenBitmap
	 * 
	 */
	@Override
	protected void onProcess() {
		super.onProcess();
		// Checked every frame after the parent has advanced its timers, the star and the
		// wall-paint animation.
		if (CDino.getInstance().isAnimationOver()) {
			gonAnimationDidEnd();
		}
	}

	/**
	 * 곤 동작에 대한 애니메이션이 끝난 후 실행하는 함수
	 */
	private void gonAnimationDidEnd() {
		// TALK restarts itself and BRUSH_BACK keeps its state, both returning early. Eating leaves
		// only GS_EAT, colour changes go back to the crayon sub-state, and every other case ends
		// in IDLE.
		switch (CDino.getInstance().getState()) {
		case Define.GON_ACT_TALK:
			CDino.getInstance().stateGon(Define.GON_ACT_TALK);
			return;
		case Define.GON_ACT_BRUSH_BACK:
			return;
		case Define.GON_ACT_EAT_FORK:
		case Define.GON_ACT_EAT_APPLE:
		case Define.GON_ACT_EAT_CANDY:
		case Define.GON_ACT_EAT_COOKI:
			if (gtState == Define.GS_EAT) {
				setGameState(Define.GS_NONE, Define.GSM_NONE);
			}
			break;
		case Define.GON_ACT_CHANGE_BLUE:
		case Define.GON_ACT_CHANGE_GREEN:
		case Define.GON_ACT_CHANGE_NAM:
		case Define.GON_ACT_CHANGE_PURPLE:
		case Define.GON_ACT_CHANGE_RED:
		case Define.GON_ACT_CHANGE_YELLOW:
			setGameState(Define.GS_NONE, Define.GSM_GM_CRAYON);
			break;
		default:
			break;
		}
		CDino.getInstance().stateGon(Define.GON_ACT_IDLE);
	}
}
