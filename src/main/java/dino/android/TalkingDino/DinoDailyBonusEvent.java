/*
 * Callback that DinoDailyBonusAnimation calls once its image has faded out and been hidden.
 */
package dino.android.TalkingDino;

public interface DinoDailyBonusEvent {
public void animationDidEnd();
}
