package dino.android.TalkingDino.View;

import android.graphics.Bitmap;

import dino.android.TalkingDino.DeviceSurfaceView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game in its host the way Android does, takes the daily bonus if one is offered, lets the render loop run a few seconds and
 * saves the last frame to target/screen.png. Run: mvn -B test -Dtest=StartGame
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame extends DinoHost {
	@Test
	public void run() throws Exception {
		startSurface();
		boolean bonusTapped = false;
		long start = System.currentTimeMillis();
		long end = System.currentTimeMillis() + Long.getLong("seconds", 4) * 1000;
		while (System.currentTimeMillis() < end) {
			idleMain();
			Thread.sleep(40);
			if (!bonusTapped && view.dailyBonusBtn != null && System.currentTimeMillis() > start + 1000) {
				// the player takes the daily bonus, as on a first start
				tap(view.dailyBonusBtn.getCenter().x, view.dailyBonusBtn.getCenter().y);
				bonusTapped = true;
			}
		}
		stopLoop();
		File out = new File("target/screen.png");
		try (FileOutputStream os = new FileOutputStream(out)) {
			DeviceSurfaceView.screen.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("Saved " + out.getAbsolutePath() + " after " + DeviceSurfaceView.postedFrames + " frames");
	}
}
