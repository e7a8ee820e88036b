package dino.android.TalkingDino.View;

import static org.junit.Assert.*;

import org.junit.Test;

public class SmokeTest extends DinoHost {
	@Test
	public void starts() throws Exception {
		startGame();
		frames(5);
		assertEquals(8, view.gtState);
	}
}
