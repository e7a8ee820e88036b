/*
 * Holds one bitmap with its drawn size and a screen position that CGraphic's touch test reads. The
 * constructor's imgType picks the loader: 0 scales to a given size, 1 scales and rotates, and 2
 * scales by the display-to-base size ratio in Define. Any other value leaves img null.
 */
package dino.android.TalkingDino;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class CImage {
	public Bitmap 	img;
	public int 	width, height;
	/**
	 * Position for hit testing; none of the loaders set it.
	 */
	public int x, y;

	public CImage(){		
	}
	
	public CImage( Resources aRes, int id, int aWid, int aHei, int imgType, int nRotate )
	{
		if( imgType == 0 ){
			Load( aRes, id, aWid, aHei );			
		}else if( imgType == 1 ){
			loadResize( aRes, id, nRotate, aWid, aHei );
		}else if( imgType == 2 ){
			LoadLCDResize( aRes, id, aWid, aHei );
		}
	}

	public void LoadLCDResize( Resources aRes, int id, int aWid, int aHei )
	{
		Bitmap tempBitmap = BitmapFactory.decodeResource(aRes, id);

		int width = tempBitmap.getWidth();
		int height = tempBitmap.getHeight();

		// Multiplying before dividing keeps integer precision. If LCD_WID were twice BASE_IMG_WID,
		// a 100 px wide image would become 200 px.
		int resizeWid = Define.LCD_WID * width / Define.BASE_IMG_WID;
		int resizeHei = Define.LCD_HEI * height / Define.BASE_IMG_HEI;

		this.width = resizeWid;
		this.height = resizeHei;

		img = Bitmap.createScaledBitmap(tempBitmap, resizeWid, resizeHei, true);		
	}

	public void Load( Resources aRes, int id, int aWid, int aHei )
	{				
		Bitmap tempBitmap = BitmapFactory.decodeResource(aRes, id);

		int width, height;

		// Either size being 0 keeps the bitmap's own size. Otherwise both given sizes are used
		// exactly, even if that changes the aspect ratio.
		if( aWid == 0 || aHei == 0 ){
			width = tempBitmap.getWidth();
			height = tempBitmap.getHeight();
			
			this.width = width;
			this.height = height;
		}else{
			width = aWid;
			height = aHei;
			
			this.width = width;
			this.height = height;
		}
		
		img = Bitmap.createScaledBitmap(tempBitmap, width, height, true);		
	}

	public void loadResize( Resources aRes, int id, int nRotate, int aWid, int aHei )
	{				
		Matrix matrix = new Matrix();		
		Bitmap tempBitmap = BitmapFactory.decodeResource(aRes, id);
		int width, height;

		if( aWid == 0 || aHei == 0 ){
			width = tempBitmap.getWidth();
			height = tempBitmap.getHeight();
			
			this.width = width;
			this.height = height;
		}else{
			width = aWid;
			height = aHei;
			
			this.width = width;
			this.height = height;
		}

		// Scales first, then rotates. The fields are reset from the result, so scaling to 200x100
		// and rotating 90 degrees stores 100x200.
		matrix.postScale((float) width / tempBitmap.getWidth(), (float) height / tempBitmap.getHeight());
		matrix.postRotate(nRotate);
		img = Bitmap.createBitmap( tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true );
		
		this.width = img.getWidth();
		this.height = img.getHeight();
	}	
}
