package dino.android.TalkingDino.View;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import dino.android.TalkingDino.CDino;

/**
 * 페이스북 페이지 Interface<br>
 * => ForegroundDrawView를 상속받음
 */
public class FacebookInterfaceView extends ForegroundDrawView {

	/**
	 * Reset only by captureProcessDidEnd.
	 */
	private boolean isCaptureProssing = false;

	/**
	 * FacebookInterfaceView Default Constructor<br>
	 * 생성자(Context, AttributeSet, Handler) : 생성자<br>
	 * 
	 * @param Context
	 * @param AttributeSet
	 * @param Handler
	 * @see ForegroundDrawView(Context, AttributeSet, Handler)
	 */
	public FacebookInterfaceView(Context context, AttributeSet attrs,
			Handler mHandler) {
		super(context, attrs, mHandler);
		this.mHandler = mHandler;
	}

	/**
	 * onProcess<br>
	 * 값 연산 후 화면을 그려주는 부분<br>
	 * onProcess => drawScreenBitmap
	 * 
	 */
	@Override
	protected void onProcess() {
		super.onProcess();
		// This subclass draws from onProcess. GonScView.run then copies screenBitmap to the
		// surface.
		drawScreenBitmap();
	}

	/**
	 * Screen draw 함수<br>
	 * Call 함수 : onProcess()<br>
	 */
	@Override
	protected void drawScreenBitmap() {
		super.drawScreenBitmap();

		switch (gtState) {
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 터치된 좌표저장
		x = event.getX();
		y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// 터치가 있었으므로 idle count 초기화
			CDino.getInstance().setIdleCount(0);
			break;
		}

		super.onTouchEvent(event);

		return true;
	}

	private void shareButtonTouched() {
	}

	/**
	 * 캡쳐 post 작업이 끝났을 때 불러지며, isCaptureProssing값을 초기화해주는 역할을 함.
	 */
	public void captureProcessDidEnd() {
		isCaptureProssing = false;
	}
}
