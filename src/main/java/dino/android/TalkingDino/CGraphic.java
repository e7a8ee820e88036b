/*
 * Shared static Paints plus helpers that draw CImage bitmaps on a Canvas at scaled, centred or
 * anchored positions, and touch tests against image or rectangle bounds. initialize must run
 * before DrawLine or DrawStr, which use the static paint it creates. alphaPaint is built when the
 * class loads.
 */
package dino.android.TalkingDino;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;

public class CGraphic {
	/**
	 * Shared by DrawLine and DrawStr.
	 */
	public static Paint paint;
	public static Paint eatGameCountPnt;
	public static Paint gameCountPnt;
	public static Paint ballPnt;
	public static Paint debugPnt;
	public static Paint particlePaint;
	/**
	 * Built at class load, so unlike the other paints it exists before initialize runs.
	 */
	static Paint alphaPaint = new Paint();

	public static void initialize()
	{
		paint = new Paint();
		eatGameCountPnt = new Paint();
		eatGameCountPnt.setColor(Color.WHITE);
		eatGameCountPnt.setTextSize(80);
		eatGameCountPnt.setAntiAlias(true);
		eatGameCountPnt.setTextAlign(Align.CENTER);
		// Stroke style draws the count text as outlines.
		eatGameCountPnt.setStyle(Style.STROKE);
		ballPnt = new Paint();

		particlePaint = new Paint();
		// Half-transparent white, alpha 128 of 255.
		particlePaint.setARGB(128, 255, 255, 255);
		particlePaint.setAntiAlias(true);

		gameCountPnt = new Paint();
		gameCountPnt.setColor(Color.WHITE);
		gameCountPnt.setTextSize(30);
		gameCountPnt.setTextAlign(Align.CENTER);

		debugPnt = new Paint();
		debugPnt.setColor(Color.GREEN);
		debugPnt.setStyle(Style.STROKE);
	}

	public static void DrawLine( Canvas cv, float sx, float sy, float lx, float ly )
	{
		cv.drawLine( sx, sy, lx, ly, paint );
	}

	public static void DrawStr( Canvas cv, int x, int y, String str )
	{
		// Sets the size on the shared paint, so the change persists for any later text drawn with
		// it.
		paint.setTextSize( 60 );
		cv.drawText( str, x, y, paint );
	}
	
	public static void drawPartImage( Canvas cv, CImage aImg, Rect srcR, Rect dscR, int type )
	{		
		cv.drawBitmap( aImg.img, srcR, dscR, null );
	}
	
	public static void drawText( Canvas cv, String text, int aX, int aY )
	{
		// A new anti-aliased, centred, white paint of size 20 is made on every call.
		Paint pnt = new Paint(Paint.ANTI_ALIAS_FLAG);
			
		pnt.setTextAlign(Align.CENTER);			
			
		pnt.setColor(Color.WHITE);
		
		pnt.setTextSize( 20 );
		cv.drawText( text, aX, aY, pnt );
	}

	public static void drawImage(Canvas cv, CImage aImg, Rect src, Rect dest ) 
	{
		cv.drawBitmap( aImg.img, src, dest, null );
	}

	public static void drawImage(Canvas cv, CImage aImg, int aX, int aY, float scale, Paint pnt) 
	{
		// Centres the scaled image on (aX, aY): a 100-wide image at scale 0.5 and aX 200 gives
		// tempX 175 and a right edge of 225.
		int tempX = (int)(aX - aImg.width * scale / 2);
		int tempY = (int)(aY - aImg.height * scale / 2);


		Rect dest = new Rect(tempX, tempY, tempX+(int)(aImg.width*scale), tempY+(int)(aImg.height*scale));
		// A null source rect draws the whole bitmap into dest.
		cv.drawBitmap( aImg.img, null, dest, pnt );
	}
	
	public static void drawImage(Canvas cv, CImage aImg, int aX, int aY, float scale) 
	{
		int tempX = (int)(aX - aImg.width * scale / 2);
		int tempY = (int)(aY - aImg.height * scale / 2);


		Rect dest = new Rect(tempX, tempY, tempX+(int)(aImg.width*scale), tempY+(int)(aImg.height*scale));
		cv.drawBitmap( aImg.img, null, dest, null );
	}

	// aType: 0 left-top, 1 right-top, 2 center-top, 3 left-bottom,
	// 4 right-bottom, 5 center-bottom, 6 center-center, 7 left-center
	public static void drawImage(Canvas cv, CImage aImg, int aX, int aY, int aType, Paint pnt)
	{
		// Shifts the top-left corner by the full or half image size according to the anchor. Type
		// 5 with a 100x60 image at (200, 300) draws from (150, 240). Any aType outside 0 to 7
		// draws nothing.
		int tempX = aX;
		int tempY = aY;
		if( aType == 0 ){
			cv.drawBitmap( aImg.img, aX, aY, pnt );
		}else if( aType == 1 ){
			tempX = tempX - aImg.width;
			cv.drawBitmap( aImg.img, tempX, aY, pnt);
		}else if( aType == 2 ){
			tempX = tempX - aImg.width/2;
			cv.drawBitmap( aImg.img, tempX, aY, pnt);
		}else if( aType == 3 ){
			tempY = tempY - aImg.height;
			cv.drawBitmap( aImg.img, aX, tempY, pnt);
		}else if( aType == 4 ){
			tempY = tempY - aImg.height;
			tempX = tempX - aImg.width;
			cv.drawBitmap( aImg.img, tempX, tempY, pnt);
		}else if( aType == 5 ){
			tempY = tempY - aImg.height;
			tempX = tempX - aImg.width/2;
			cv.drawBitmap( aImg.img, tempX, tempY, pnt);
		}else if( aType == 6 ){
			tempX = tempX - aImg.width/2;
			tempY = tempY - aImg.height/2;
			cv.drawBitmap( aImg.img, tempX, tempY, pnt);
		}else if( aType == 7 ){
			tempY = tempY - aImg.height/2;
			cv.drawBitmap( aImg.img, aX, tempY, pnt);
		}
	}
	
	public static void drawImage(Canvas cv, CImage aImg, int aX, int aY, int aType) 
	{
		// Same anchors as the Paint version above, drawn with a null paint.
		int tempX = aX;
		int tempY = aY;
		if( aType == 0 ){
			cv.drawBitmap( aImg.img, aX, aY, null );
		}else if( aType == 1 ){
			tempX = tempX - aImg.width;
			cv.drawBitmap( aImg.img, tempX, aY, null);
		}else if( aType == 2 ){
			tempX = tempX - aImg.width/2;
			cv.drawBitmap( aImg.img, tempX, aY, null);
		}else if( aType == 3 ){
			tempY = tempY - aImg.height;
			cv.drawBitmap( aImg.img, aX, tempY, null);
		}else if( aType == 4 ){
			tempY = tempY - aImg.height;
			tempX = tempX - aImg.width;
			cv.drawBitmap( aImg.img, tempX, tempY, null);
		}else if( aType == 5 ){
			tempY = tempY - aImg.height;
			tempX = tempX - aImg.width/2;
			cv.drawBitmap( aImg.img, tempX, tempY, null);
		}else if( aType == 6 ){
			tempX = tempX - aImg.width/2;
			tempY = tempY - aImg.height/2;
			cv.drawBitmap( aImg.img, tempX, tempY, null);
		}else if( aType == 7 ){
			tempY = tempY - aImg.height/2;
			cv.drawBitmap( aImg.img, aX, tempY, null);
		}
	}


	// 터치 영역인가!
	public static boolean TouchAreaImg( int tx, int ty, CImage img, int touchType, int curTouchType )
	{	
		// For touchType 10 the box grows by 20 px left and up and 40 px right and down, and the
		// raw y is used. Otherwise the touch y is moved up 40 px and tested strictly inside the
		// image's own bounds, so a touch at (img.x+5, img.y+45) hits. Edges never count, and img.x
		// and img.y must hold the image's position.
		int tempTy = ty - 40;
		if( touchType == 10 ){	
			if ( tx > img.x - 20 && tx < img.x + img.width + 40 && ty > img.y - 20 && ty < img.y + img.height + 40 )
			{
				return true;
			}
		}else{
			if ( tx > img.x && tx < img.x + img.width && tempTy > img.y && tempTy < img.y + img.height )
			{
				return true;
			}
		}
		return false;
	}

	public static boolean TouchAreaXy( int tx, int ty, int px, int py, int pw, int ph, int touchType, int curTouchType )
	{
		// Moves the touch y up 40 px as above, then tests strictly inside the rectangle at (px,
		// py) of size pw x ph.
		int tempTy = ty - 40;
		if ( tx > px && tx < px + pw && tempTy > py && tempTy < py + ph )
		{
			return true;
		}
		return false;
	}	

}
