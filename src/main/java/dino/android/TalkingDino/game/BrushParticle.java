/*
 * Models a short-lived particle that moves from its start point by a fixed random step on each
 * spread() call until its random frame lifetime runs out, shown by isExist().
 */
package dino.android.TalkingDino.game;

public class BrushParticle {

	private int posX, posY;
	private boolean isExist;
	private int count;
	private double degree;
	private int dx,dy;
	private int movement, lifeTime;
	private int radius;
	
	public BrushParticle(int posX, int posY) 
	{
		setPosX(posX);
		setPosY(posY);
		degree = (int)(360*(Math.random()));
		// 라디안으로 변환
		degree *= 0.0174532925199;
		// Truncated sin and cos scaled by 5 give a step of -5..5 per axis; at 30 degrees dy =
		// (int)2.5 = 2 and dx = (int)4.33 = 4.
		dy = (int)(Math.sin(degree)*5);
		dx = (int)(Math.cos(degree)*5);
		setExist(true);
		movement = (int)(3+(10*Math.random()));
		lifeTime = (int)(15*Math.random());
		radius = (int)(30*Math.random());
	}
	
	public void spread()
	{
		setPosX(getPosX() + dx);
		setPosY(getPosY() + dy);
		count++;
		if(count >= lifeTime){
			setExist(false);
		}
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public boolean isExist() {
		return isExist;
	}

	private void setExist(boolean isExist) {
		this.isExist = isExist;
	}

	public int getPosX() {
		return posX;
	}

	private void setPosX(int posX) {
		this.posX = posX;
	}

	public int getPosY() {
		return posY;
	}

	private void setPosY(int posY) {
		this.posY = posY;
	}

	

}
