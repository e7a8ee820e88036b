/*
 * Click callback that receives the id of the touched image object.
 */
package dino.android.TalkingDino;

public interface DinoImageObjEvent {
	public void onClick(int id);
}
