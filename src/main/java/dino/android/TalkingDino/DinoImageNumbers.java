/*
 * Draws a short string of digits and the symbols '$', '+' and 'x' with the shop number images. The
 * string is drawn once into an offscreen bitmap, one cell per character sized by
 * CResource.imgShopNum[0], and each draw stretches that bitmap into rect. CResource.LoadImage must
 * have run before construction.
 */
package dino.android.TalkingDino;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

public class DinoImageNumbers {
	private Rect rect;
	private String numberStr;
	private float scale;
	private Point pos;
	private Canvas bitmapCanvas;
	private Bitmap bitmap;

	public DinoImageNumbers() {
		rect = new Rect();
		numberStr = "000";
		scale = 1;
		pos = new Point(0, 0);
		setRect();
		makeBitmap();
	}

	public int getHeight() {
		return rect.bottom - rect.top;
	}

	public int getWidth() {
		return rect.right - rect.left;
	}

	public Rect getRect() {
		return rect;
	}

	public void setPos(int x, int y) {
		pos.x = x;
		pos.y = y;
		setRect();
	}

	/**
	 * Keeps the caller's Point instead of copying it, so later changes to that Point take effect
	 * on rect only after another setPos or setNumerStr call.
	 */
	public void setPos(Point pos) {
		this.pos = pos;
		setRect();
	}

	private void setRect() {
		rect.left = pos.x;
		rect.top = pos.y;
		// The width grows with the character count: with a 20-pixel glyph, "123" at scale 1 gives
		// a rect 60 wide.
		rect.right = (int) (rect.left + CResource.imgShopNum[0].width
				* numberStr.length() * scale);
		rect.bottom = (int) (rect.top + CResource.imgShopNum[0].height * scale);
	}

	public void setNumerStr(String string) {
		numberStr = string;
		makeBitmap();
		setRect();
	}

	/**
	 * Needs a non-empty string, because Bitmap.createBitmap rejects a width of 0. Any character
	 * other than a digit or one of the three symbols is drawn as the zero glyph.
	 */
	private void makeBitmap() {
		bitmap = Bitmap.createBitmap(CResource.imgShopNum[0].width
				* numberStr.length(), CResource.imgShopNum[0].height,
				Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(bitmap);
		for (int i = 0; i < numberStr.length(); i++) {
			try {
				bitmapCanvas.drawBitmap(CResource.imgShopNum[Integer
						.parseInt(numberStr.charAt(i) + "")].img,
						CResource.imgShopNum[0].width * i, 0, null);
			} catch (NumberFormatException e) {
				// non-digit characters are drawn with symbol images
				CImage cImg;
				switch (numberStr.charAt(i)) {
				case '$':
					cImg = CResource.imgShopMoney;
					break;
				case '+':
					cImg = CResource.imgShopPlus;
					break;
				case 'x':
					cImg = CResource.imgShopX;
					break;
				default:
					cImg = CResource.imgShopNum[0];
					break;
				}
				bitmapCanvas.drawBitmap(cImg.img, CResource.imgShopNum[0].width
						* i, 0, null);
			}

		}
	}

	public void drawImageNumbers(Canvas cv) {
		cv.drawBitmap(bitmap, null, rect, null);
	}

}
