package dino.android.TalkingDino.sound;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.ByteArrayOutputStream;

/**
 * Listens to the microphone, records what is said and plays it back in a higher voice.
 * The activity's handler gets 1157 when a voice is heard, 1158 when the recording is done,
 * 1159 when playback starts and 1155 when it ends.
 */
public class AutoVoiceReconizer {
	public static final int HANDLER_VOICE_HEARD = 1157;
	public static final int HANDLER_VOICE_RECORDED = 1158;
	public static final int HANDLER_VOICE_PLAY_START = 1159;
	public static final int HANDLER_VOICE_PLAY_END = 1155;

	private static final int RECORD_RATE = 11025;
	// Played back half again as fast, so the dino's voice comes out higher.
	private static final int PLAY_RATE = RECORD_RATE * 3 / 2;
	private static final int LEVEL_THRESHOLD = 2000;
	// About 50 ms of samples per read.
	private static final int CHUNK = RECORD_RATE / 20;
	// The recording ends after 0.6 s of quiet or 10 s in all.
	private static final int SILENCE_LIMIT = RECORD_RATE * 6 / 10;
	private static final int RECORD_LIMIT = RECORD_RATE * 10;

	private static AutoVoiceReconizer instance = null;

	private Handler mHandler;
	/**
	 * The thread of the running check, or null. A check thread goes on only while it is this one.
	 */
	private volatile Thread checkThread = null;
	private byte[] voice = null;

	private AutoVoiceReconizer(Handler handler) {
		mHandler = handler;
	}

	/**
	 * Only the first call makes the instance; later handlers are ignored.
	 */
	public static AutoVoiceReconizer getInstance(Handler handler) {
		if (instance == null) {
			instance = new AutoVoiceReconizer(handler);
		}
		return instance;
	}

	public static AutoVoiceReconizer getInstance() {
		return instance;
	}

	/**
	 * Starts listening on a thread of its own. A check that is already running is left as it is.
	 */
	public synchronized void startLevelCheck() {
		if (checkThread != null) {
			return;
		}
		checkThread = new Thread() {
			public void run() {
				checkLevel();
			}
		};
		checkThread.start();
	}

	/**
	 * Ends the check and frees the microphone. Safe from any thread and when nothing runs.
	 */
	public void stopLevelCheck() {
		Thread thread;
		synchronized (this) {
			thread = checkThread;
			checkThread = null;
		}
		if (thread != null && thread != Thread.currentThread()) {
			try {
				thread.join(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private void checkLevel() {
		int bufSize = Math.max(AudioRecord.getMinBufferSize(RECORD_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT), CHUNK * 2);
		AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORD_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufSize);
		try {
			if (record.getState() != AudioRecord.STATE_INITIALIZED) {
				synchronized (this) {
					if (isChecking()) {
						checkThread = null;
					}
				}
				return;
			}
			record.startRecording();
			short[] chunk = new short[CHUNK];
			ByteArrayOutputStream recorded = null;
			int quiet = 0;
			int total = 0;
			while (isChecking()) {
				int n = record.read(chunk, 0, chunk.length);
				if (n <= 0 || !isChecking()) {
					continue;
				}
				boolean loud = level(chunk, n) > LEVEL_THRESHOLD;
				if (recorded == null) {
					if (!loud) {
						continue;
					}
					// The loud start is kept as the first part of the recording.
					recorded = new ByteArrayOutputStream();
					if (!send(HANDLER_VOICE_HEARD)) {
						return;
					}
				}
				appendPcm(recorded, chunk, n);
				total += n;
				quiet = loud ? 0 : quiet + n;
				if (quiet >= SILENCE_LIMIT || total >= RECORD_LIMIT) {
					synchronized (this) {
						if (!isChecking()) {
							return;
						}
						voice = recorded.toByteArray();
						checkThread = null;
						mHandler.sendEmptyMessage(HANDLER_VOICE_RECORDED);
					}
					return;
				}
			}
		} finally {
			if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
				record.stop();
			}
			record.release();
		}
	}

	private boolean isChecking() {
		return checkThread == Thread.currentThread();
	}

	private synchronized boolean send(int what) {
		if (!isChecking()) {
			return false;
		}
		mHandler.sendEmptyMessage(what);
		return true;
	}

	private static int level(short[] samples, int n) {
		int max = 0;
		for (int i = 0; i < n; i++) {
			max = Math.max(max, Math.abs(samples[i]));
		}
		return max;
	}

	private static void appendPcm(ByteArrayOutputStream out, short[] samples, int n) {
		for (int i = 0; i < n; i++) {
			out.write(samples[i] & 0xff);
			out.write((samples[i] >> 8) & 0xff);
		}
	}

	/**
	 * Plays the last recording at a raised pitch on a thread of its own, so the UI thread goes on.
	 */
	public void playVoice() {
		final byte[] pcm = voice;
		if (pcm == null) {
			return;
		}
		voice = null;
		new Thread() {
			public void run() {
				int bufSize = Math.max(AudioTrack.getMinBufferSize(PLAY_RATE, AudioFormat.CHANNEL_OUT_MONO,
						AudioFormat.ENCODING_PCM_16BIT), pcm.length);
				AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, PLAY_RATE,
						AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufSize,
						AudioTrack.MODE_STREAM);
				long start = System.currentTimeMillis();
				track.play();
				mHandler.sendEmptyMessage(HANDLER_VOICE_PLAY_START);
				track.write(pcm, 0, pcm.length);
				// Wait until the samples have been heard: two bytes a sample at PLAY_RATE.
				long playMillis = pcm.length / 2 * 1000L / PLAY_RATE;
				long left = start + playMillis - System.currentTimeMillis();
				try {
					if (left > 0) {
						Thread.sleep(left);
					}
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				track.stop();
				track.release();
				mHandler.sendEmptyMessage(HANDLER_VOICE_PLAY_END);
			}
		}.start();
	}
}
