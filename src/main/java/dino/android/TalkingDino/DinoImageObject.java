/*
 * Draws an image on a Canvas and turns touches inside it into a click callback. The anchor point
 * `pos`, the alignment mode and `scale` decide the on-screen `rect`, which `setAlignment` works
 * out and which both drawing and hit testing use. Each setter that changes the anchor, the scale
 * or the normal image calls `setAlignment` again so `rect` stays in step. `touchEvent` sets
 * `isTouched`, which chooses the pressed or normal bitmap in `drawImageObj`, and calls
 * `onClick(imgId)` on a release inside `rect`.
 */
package dino.android.TalkingDino;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;

public class DinoImageObject{

	public static final int IMAGE_OBJ_ALIGN_LEFT_TOP 		= 0;
	public static final int IMAGE_OBJ_ALIGN_RIGHT_TOP 		= 1;
	public static final int IMAGE_OBJ_ALIGN_CENTER_TOP 		= 2;
	public static final int IMAGE_OBJ_ALIGN_LEFT_BOTTOM 	= 3;
	public static final int IMAGE_OBJ_ALIGN_RIGHT_BOTTOM 	= 4;
	public static final int IMAGE_OBJ_ALIGN_CENTER_BOTTOM 	= 5;
	
	public static final int IMAGE_OBJ_ALIGN_CENTER 			= 6;
	public static final int IMAGE_OBJ_ALIGN_LEFT_CENTER 	= 7;
	
	/**
	 * Passed to `onClick` and written to the log so the listener can tell which image was tapped.
	 */
	private int 	imgId;
	
	protected CImage	imgNormal;
	/**
	 * Never null after construction: it falls back to `imgNormal` when no pressed image is given.
	 */
	protected CImage	imgTouch;
	/**
	 * Anchor point whose meaning depends on `align`. `rect` is recomputed only inside
	 * `setAlignment`, so changing this Point's fields directly does not move the image until that
	 * runs again.
	 */
	protected Point 	pos;
	/**
	 * Derived from `pos`, `align`, `scale` and `imgNormal`. `getRect` returns this same object, so
	 * callers see later changes to it.
	 */
	protected Rect 		rect;
	
	/**
	 * Range 0 to 1. It reaches the screen only through `pnt` at draw time.
	 */
	protected float		alpha;
	protected boolean 	isTouched;
	protected int 		align;

	private DinoImageObjEvent ev;
	
	/**
	 * While null, bitmaps are drawn with a default paint, and `alpha` has no effect.
	 */
	protected Paint pnt = null;
	
	/**
	 * Multiplier on `imgNormal`'s size. 1.0 draws the image at its natural size.
	 */
	protected float scale;
	
	/**
	 * 
	 * @param aImgId	이미지 ID
	 * @param aImgNormal	노말 이미지
	 * @param aImgTouch	눌렀을 때 이미지 (null이면 노말 이미지 사용)
	 * @param aPos	기준 좌표
	 * @param aEv	클릭 이벤트
	 */
	public DinoImageObject(int aImgId, CImage aImgNormal, CImage aImgTouch, Point aPos, DinoImageObjEvent aEv)
	{
		imgId = aImgId;
		
		imgNormal = aImgNormal;
		if ( aImgTouch != null )
			imgTouch = aImgTouch;
		else
			imgTouch = aImgNormal;
		pos = aPos;
		rect = new Rect();
		isTouched = false;
		// The constructor starts with left-top alignment, so `pos` is first taken as the top-left
		// corner.
		align = IMAGE_OBJ_ALIGN_LEFT_TOP;
		ev = aEv;
		scale = 1.0f;
		alpha = 1.0f;
		
		setAlignment(align);
	}
	

	public Paint getPaint()
	{
		return pnt;
	}
	
	public void setPaint(Paint aPnt)
	{
		pnt = aPnt;
	}
	
	public float getAlpha() {
		return alpha;
	}


	public void setAlpha(float aAlpha) {
		this.alpha = aAlpha;
	}
	
	/**
	 * Sizes the image to a fraction of the screen width. For example, 0.25 makes it a quarter of
	 * `Define.LCD_WID` wide, and its height follows at the same scale.
	 */
	public void setScaleRelativeLCD(float aRatio)
	{
		this.setWidth(Define.LCD_WID * aRatio);
	}
	
	/**
	 * 이미지 사이즈를 원하는 크기로 You Want Width로 설정한다.
	 * 이미지의 위치는 고정된다.
	 * @param youWantWidth
	 */
	public void setWidth(float youWantWidth)
	{
		// Example: an image 200 wide with a wanted width of 100 gives scale 0.5. The anchor and
		// alignment stay the same, so the image shrinks toward its anchor.
		float scale = youWantWidth / imgNormal.width;
		setScale(scale);
	}

	public void setScale(float aScale)
	{
		scale = aScale;
		setAlignment(align);
	}
	
	public int getHeight(){
		// Read from `rect`, so the value already includes the scale and int truncation.
		return rect.bottom - rect.top;
	}
	
	public int getWidth(){
		return rect.right - rect.left;
	}
	
	public Point getPos() {
		return pos;
	}

	public void setPos(Point aPos) {
		this.pos = aPos;
		setAlignment(align);
	}

	public void setNormalImg(CImage aImgNormal)
	{
		imgNormal = aImgNormal;
		setAlignment(align);
	}
	
	/**
	 * 이미지의 중심점의 좌표를 반환
	 */
	public Point getCenter()
	{
		return new Point((int)(rect.left + imgNormal.width/2 * scale), (int)(rect.top + imgNormal.height/2 * scale));
	}
	
	/**
	 * 이미지 영역 RECT를 반환
	 */
	public Rect getRect(){
		return rect;
	}
	
	/**
	 * Example for `IMAGE_OBJ_ALIGN_CENTER` with pos (100,50), a 40x20 image and scale 2: left =
	 * 100-20*2 = 60, right = 140, top = 50-10*2 = 30, bottom = 70. An unknown alignment value
	 * leaves `rect` as it was.
	 */
	public void setAlignment(int aAlign){
		align = aAlign;
		int tempX, tempY;
		tempX = pos.x;
		tempY = pos.y;
		if(align == IMAGE_OBJ_ALIGN_LEFT_TOP){
			rect.left = tempX;
			// right and bottom are built from left and top plus the scaled size, so width and
			// height stay the same whatever the alignment.
			rect.right = (int)(rect.left + imgNormal.width * scale);
			rect.top = tempY;
			rect.bottom = (int)(rect.top + imgNormal.height * scale);
		}
		else if(align == IMAGE_OBJ_ALIGN_RIGHT_TOP){
			rect.left = (int)(tempX - (imgNormal.width * scale));
			rect.right = (int)(rect.left + (imgNormal.width * scale));
			rect.top = tempY;
			rect.bottom = (int)(rect.top + (imgNormal.height * scale));
		}
		else if(align == IMAGE_OBJ_ALIGN_CENTER_TOP){
			rect.left = (int)(tempX - ((imgNormal.width/2) * scale));
			rect.right = (int)(rect.left + (imgNormal.width * scale));
			rect.top = tempY;
			rect.bottom = (int)(rect.top + (imgNormal.height * scale));
		}
		else if(align == IMAGE_OBJ_ALIGN_LEFT_BOTTOM){
			rect.top = (int)(tempY - (imgNormal.height * scale));
			rect.bottom = (int)(rect.top + (imgNormal.height * scale));
			rect.left = tempX;
			rect.right = (int)(rect.left + (imgNormal.width * scale));
		}
		else if(align == IMAGE_OBJ_ALIGN_RIGHT_BOTTOM){
			rect.left = (int)(tempX - (imgNormal.width * scale));
			rect.right = (int)(rect.left + (imgNormal.width * scale));
			rect.top = (int)(tempY - (imgNormal.height * scale));
			rect.bottom = (int)(rect.top + (imgNormal.height * scale));
		}
		else if(align == IMAGE_OBJ_ALIGN_CENTER_BOTTOM){
			rect.left = (int)(tempX - (imgNormal.width/2) * scale);
			rect.right = (int)(rect.left + (imgNormal.width * scale));
			rect.top = (int)(tempY - (imgNormal.height * scale));
			rect.bottom = (int)(rect.top + (imgNormal.height * scale));
		}
		else if(align == IMAGE_OBJ_ALIGN_CENTER){
			rect.left = (int)(tempX - (imgNormal.width/2) * scale);
			rect.right = (int)(rect.left + (imgNormal.width * scale));
			rect.top = (int)(tempY - (imgNormal.height/2) * scale);
			rect.bottom = (int)(rect.top + (imgNormal.height * scale));
		}
		else if(align == IMAGE_OBJ_ALIGN_LEFT_CENTER){
			rect.left = tempX;
			rect.right = (int)(rect.left + (imgNormal.width * scale));
			rect.top = (int)(tempY - (imgNormal.height/2) * scale);
			rect.bottom = (int)(rect.top + (imgNormal.height * scale));
		}
	}
	/**
	 * 이미지를 화면에 뿌려준다.(화면의 좌상단이 left top: 0,0이다.)
	 */
	public void drawImageObj(Canvas cv){
		if(pnt != null){
			// Turns alpha into the 0–255 range Paint uses. For example, 0.5 gives 127.
			pnt.setAlpha((int) (alpha * 255.0f));
			pnt.setAntiAlias(true);
		}
		
		// Both bitmaps are stretched into the same `rect`, so the pressed image takes the scaled
		// size of the normal image.
		if (!isTouched)
			cv.drawBitmap(imgNormal.img, null, rect, pnt);
		else
			cv.drawBitmap(imgTouch.img, null, rect, pnt);
	}
	
	/**
	 * 이미지에 대한 터치 이벤트를 처리한다. 화면의 아무데나 touch()이벤트를 주지않고
	 * 이 것에 기록된 rect내부에 touch가 들어왔을 때만, 동작한다.
	 * @param e	touch이벤트 발생시 MotionEvent
	 */
	public void touchEvent(MotionEvent e){
		int action = e.getAction();
		float x = e.getX();
		float y = e.getY();
		//이 이벤트 범위 내에서의 동작만 처리한다.
		if(rect.contains((int)x, (int)y))
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					isTouched = true;
					break;
				case MotionEvent.ACTION_UP:
					Log.i("imgObj","MotionEvent.ACTION_UP " + imgId);
					isTouched = false;
					if( ev != null )
						ev.onClick(imgId);
					break;
			}
		else
		{	//범위를 벗어났을 경우 touch처리 사항
			// Dragging outside clears the pressed look. An `ACTION_UP` outside `rect` changes
			// nothing and sends no click.
			switch (action) {
				case MotionEvent.ACTION_MOVE:
					isTouched = false;
					break;
			}
		}
	}
	
	
	
	/**
	 * Draws at natural size with its top-left corner at (aX, aY), ignoring `rect` and `scale`.
	 */
	private void drawImage(Canvas cv, CImage aImg, int aX, int aY)
	{
		cv.drawBitmap(aImg.img, aX, aY, pnt);
	}
}
