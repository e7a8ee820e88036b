/*
 * Models one reward sprite that grows and fades in through fixed scale and alpha tables, becomes
 * touchable, then shrinks while flying to a target slot. addCount advances the entrance animation
 * and getScale and getAlpha read it. isTouched starts the flight, and moveToDest is called each
 * frame until it reports the settle delay is over. setPos must come before setResoruce, and
 * setIndex before setDestPoint, because each reads the field the other sets.
 */
package dino.android.TalkingDino.game;

import android.graphics.Point;
import android.graphics.Rect;

import dino.android.TalkingDino.CFuntion;
import dino.android.TalkingDino.CImage;
import dino.android.TalkingDino.DinoImageObject;
import dino.android.TalkingDino.R;
import dino.android.TalkingDino.sound.DinoSoundPool;

public class EatGameReward {
	private int idx;
	private Point pos;
	private Rect rect;
	private float currentScale;
	private int width, height;
	private Point destPoint;
	/**
	 * Entrance scale per addCount step; the last entry is kept in currentScale, so the shrink in
	 * flight starts from 1.0.
	 */
	private float [] scalePattern = new float[]{0.1f, 0.4f, 0.8f, 1.2f, 1.1f, 1.0f};
	/**
	 * Nine alpha steps against six scale steps, so endAnimation needs nine addCount calls.
	 */
	private float [] alphaPattern = new float[]{0.1f, 0.3f, 0.4f, 0.6f, 0.8f, 1.0f, 1.0f, 1.0f, 1.0f};
	private int scaleCnt=0;
	private int alphaCnt=0;
	boolean isMoving=false;
	private int waitCnt=0;
	private final int waitTime = 3;
	private int soundCnt=0;
	private boolean gameover=false;
	
	public EatGameReward(){
		gameover=false;
	}
	public void gameover(boolean gameover){
		this.gameover = gameover;
	}
	/**
	 * The lock sound plays on the first call after arrival, and the result turns true once waitCnt
	 * passes 3, which is the fourth such call.
	 */
	public boolean moveToDest(){
		if(pos.y == destPoint.y && pos.x == destPoint.x){
			if(waitCnt==0){
				DinoSoundPool.getInstance().play(R.raw.effect_lock);
			}
			waitCnt++;
		}else{
			  pos = CFuntion.getMovePoint(pos, destPoint, 50);
			  // Snaps to the target once y reaches or passes it, which also keeps a 50-pixel step
			  // from overshooting.
			  if(pos.y>= destPoint.y){
				  pos.y = destPoint.y;
				  pos.x = destPoint.x;
			  }
		}
		return (waitCnt>waitTime);
	}
	
	
	public void setDestPoint(DinoImageObject [] dests){
		// The target is the center of the slot chosen by idx.
		destPoint = dests[idx].getCenter();
	}
	
	public void setResoruce(CImage img){
    	this.height = img.height;
    	this.width = img.width;		 
    	this.rect = new Rect();
    	   // The rect is centered on pos when it is built and is not updated when pos moves later.
    	   rect.left = pos.x-width/2;
    	   rect.top = pos.y-height/2;
    	   rect.right = rect.left+width;
    	   rect.bottom = rect.top+height;		 
    }
	public Rect getRect(){
		return rect;
	}
	public boolean isTouched(int x, int y){
		boolean touched = false;
		// Once gameover is set, no touch starts a flight.
		if(gameover) return false;
		if(rect.contains(x, y)){
			touched=true;
			isMoving=true;
		}		
		return touched;
	}
	
	public Point getPos(){
		return pos;
	}
	public int getIndex(){
		return idx;
	}
	public void setIndex(int idx){
		this.idx = idx;
	}
	
	public void setPos(int x, int y){
		this.pos = new Point(); 
		pos.x = x;
		pos.y = y;
		
	}
	
	/**
	 * soundCnt is left as it is, so the medal sound plays only on the first addCount in this
	 * object's life.
	 */
	public void reset(){
		alphaCnt =0;
		scaleCnt =0;
	}
	
	public boolean endAnimation(){
		return (alphaCnt>=alphaPattern.length
				&&
				scaleCnt>=scalePattern.length);
	}
	public void addCount(){
		if(soundCnt++==0){
			DinoSoundPool.getInstance().play(R.raw.effect_medal_1);
		}
		if(alphaCnt<alphaPattern.length) alphaCnt++;
		if(scaleCnt<scalePattern.length) scaleCnt++;
	}
	
	
	
    public float getScale(){
    	float ret = 0.5f;
    	if(waitCnt>0){
			// The sprite grows while it settles, for example 0.5 + 0.06 × 3 = 0.68 on the third
			// wait frame.
			ret = 0.5f + 0.06f*waitCnt;			
    	}else if(isMoving){
    		// shrinks each frame; the returned scale never goes below 0.5
    		currentScale-=0.05;
    		if(!(currentScale<0.5f)) ret = currentScale;
    	}else{
			if(scalePattern.length>scaleCnt){
				ret = scalePattern[scaleCnt];
				currentScale = ret;
			}else{
				ret = 1.0f;
			}
    	}
    	return ret;
    }
    public float getAlpha(){
    	float ret = 1.0f;
    	if(waitCnt>0){
    		// A settled reward is drawn half transparent.
    		ret = 0.5f;
    	}else{
			if(alphaPattern.length>alphaCnt){
				ret = alphaPattern[alphaCnt];
			}		
    	}
    	return ret;
    }
}
