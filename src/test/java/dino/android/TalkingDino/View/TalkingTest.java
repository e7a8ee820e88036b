/*
 * Drives the voice-repeat feature through the game host and watches the dino state and the audio
 * it plays. speak() hands a sine wave to the host as microphone input, and waitFor() pumps the
 * main looper until a dino state shows up. A ShadowAudioTrack listener collects the played PCM and
 * its sample rate. One test expects states 7, 9, then 0, a raised rate, and the voice played back.
 * The other expects silence to leave the state at 0, and a head tap during recording to end it
 * with no playback.
 */
package dino.android.TalkingDino.View;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.media.AudioFormat;

import dino.android.TalkingDino.CDino;
import dino.android.TalkingDino.sound.AutoVoiceReconizer;

import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioTrack;

/** The dino listens to a voice and says it again, higher. */
public class TalkingTest extends DinoHost {
	/**
	 * Written by the audio listener and read by the test, so every use synchronizes on this
	 * stream.
	 */
	private final ByteArrayOutputStream played = new ByteArrayOutputStream();
	/**
	 * Volatile because the listener sets it outside the test's own code path.
	 */
	private volatile int playRate;

	private void speak(int loudSamples) {
		short[] voice = new short[loudSamples];
		for (int i = 0; i < voice.length; i++) {
			// Amplitude 8000 with 0.3 rad per sample, so sample 1 is (short)(8000·sin 0.3), about
			// 2364, and sample 0 is zero.
			voice[i] = (short) (8000 * Math.sin(i * 0.3));
		}
		micSamples = voice;
	}

	/** Lets the main looper run until the condition holds. */
	private boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			idleMain();
			Thread.sleep(10);
		}
		// Checked once more after the loop, so a condition met just at the deadline still counts
		// as success.
		return done.getAsBoolean();
	}

	private Object checkThread() {
		// Reads the recognizer's non-public checkThread through the host's field() helper; the
		// tests assert only whether it is null.
		return field(AutoVoiceReconizer.getInstance(), "checkThread");
	}

	@Test
	public void voiceIsRepeatedHigherWhileTalking() throws Exception {
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			synchronized (played) {
				played.write(data, 0, data.length);
				playRate = format.getSampleRate();
			}
		});
		startGame();
		speak(5000);
		assertTrue(waitFor(() -> dinoState() == 7, 3000));
		assertTrue(waitFor(() -> dinoState() == 9, 5000));
		// Playback is expected faster than 11025 Hz, which is the "higher" voice.
		assertTrue(playRate > 11025);
		assertTrue(waitFor(() -> dinoState() == 0, 5000));
		synchronized (played) {
			// the whole voice came back, followed by the quiet that ended the recording
			assertTrue(played.size() >= 5000 * 2);
			byte[] pcm = played.toByteArray();
			int i = 0;
			// Skips leading all-zero 16-bit samples; this also drops voice sample 0, so the
			// comparison starts at n = 1.
			while (pcm[i] == 0 && pcm[i + 1] == 0) {
				i += 2;
			}
			for (int n = 1; n <= 3; n++, i += 2) {
				// Decodes little-endian 16-bit PCM: the low byte is masked to 0..255, and the high
				// byte keeps its sign when shifted.
				assertEquals((short) (8000 * Math.sin(n * 0.3)), (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)));
			}
		}
		assertNotNull(checkThread());
	}

	@Test
	public void quietOrInterruptedVoiceSendsNothing() throws Exception {
		startGame();
		// With no microphone input for 800 ms, the state must stay 0.
		assertFalse(waitFor(() -> dinoState() != 0, 800));

		speak(20000);
		assertTrue(waitFor(() -> dinoState() == 7, 3000));
		// a sound stops the recording: nothing is played back
		Rect head = CDino.getInstance().getHeadRect();
		tap(head.centerX(), head.centerY());
		assertNull(checkThread());
		assertFalse(waitFor(() -> dinoState() == 9, 2500));
		// After the tap, the dino settles in state 2 instead of reaching playback state 9.
		assertEquals(2, dinoState());
	}
}
