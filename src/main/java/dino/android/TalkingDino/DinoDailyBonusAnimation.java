/*
 * Animates a daily-bonus image that flies to a target point and then fades out, one step per
 * animate call after start. While it travels, it moves up to 60 per step toward endPt through
 * CFuntion.getMovePoint and shrinks through five scale steps. Once it reaches endPt, it widens and
 * fades, then hides itself off screen, plays a sound and notifies its DinoDailyBonusEvent.
 */
package dino.android.TalkingDino;

import android.graphics.Point;
import android.util.Log;

import dino.android.TalkingDino.sound.DinoSoundPool;

public class DinoDailyBonusAnimation {
	private DinoImageObject imgObj;
	private float[] scalePattern = { 1f / 3f, 1f / 4f, 1f / 5f, 1f / 6f, 1f / 7f };
	private float[] alphaPattern = { 0.95f, 0.9f, 0.85f, 0.8f, 0.75f };
	private Point endPt = new Point(100, 100);
	private boolean isArrive;
	private int movement = 60;
	private int cnt = 0;
	private boolean run = false;
	private DinoDailyBonusEvent event;
	
	public DinoDailyBonusAnimation(DinoImageObject imgObj, DinoDailyBonusEvent event){
		this.imgObj = imgObj;
		this.event = event;
	}

	public void setEndPos(Point endPt) {
		this.endPt = endPt;
	}
	
	public void start(){
		run = true;
	}

	public void animate() {
		if(!run){
			return;
		}
		if (!isArrive) {
			imgObj.setPos(CFuntion.getMovePoint(imgObj.getPos(), endPt,
					movement));
			if (cnt < scalePattern.length) {

				imgObj.setScaleRelativeLCD(scalePattern[cnt++]);
			}
			if (imgObj.getPos().equals(endPt)) {
				cnt = 0;
				isArrive = true;
			}
		}

		// This also runs on the arrival step itself, so that step counts as cnt 1 with alpha 0.9.
		// Steps 2 to 4 give 0.85, 0.8 and 0.75, and the fifth step hides the image and ends the
		// run.
		if (isArrive) {
			Log.i("ani","imgObj.getWidth() = "+imgObj.getWidth());
			cnt++;
			imgObj.setWidth(imgObj.getWidth()+10);
			if (alphaPattern.length > cnt) {
				imgObj.setAlpha(alphaPattern[cnt]);
			}
			if (cnt > 4) {
				imgObj.setAlpha(0);
				imgObj.setPos(new Point(-9999,-9999));
				run = false;
				DinoSoundPool.getInstance().play(R.raw.effect_lock);
				event.animationDidEnd();
			}
		}

	}

}
