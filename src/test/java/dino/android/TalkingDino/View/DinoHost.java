package dino.android.TalkingDino.View;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import dino.android.TalkingDino.CDino;
import dino.android.TalkingDino.DeviceSurfaceView;
import dino.android.TalkingDino.DinoImageObject;
import dino.android.TalkingDino.R;
import dino.android.TalkingDino.TalkingDinoActivity;
import dino.android.TalkingDino.game.DinoDailyBonus;
import dino.android.TalkingDino.game.DinoGameCount;
import dino.android.TalkingDino.game.DinoGameGauge;
import dino.android.TalkingDino.sound.AutoVoiceReconizer;
import dino.android.TalkingDino.sound.DinoSoundPool;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host side of the tests: starts TalkingDinoActivity as the launcher does, on a device whose
 * sounds play and whose microphone hears silence in real time, and steps the game view's frames
 * as GonScView.run does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurfaceView.class)
public abstract class DinoHost {
	protected ActivityController<TalkingDinoActivity> controller;
	protected TalkingDinoActivity activity;
	protected FacebookInterfaceView view;

	/** The microphone a test feeds; silence until a test sets it. */
	protected static volatile short[] micSamples = new short[0];
	private static volatile int micPos;

	@Before
	public void startHost() throws Exception {
		for (Class<?> c : new Class<?>[] { CDino.class, DinoSoundPool.class, DinoGameGauge.class,
				AutoVoiceReconizer.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		DeviceSurfaceView.screen = null;
		DeviceSurfaceView.postedFrames = 0;
		micSamples = new short[0];
		micPos = 0;
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowAudioRecord.setSourceProvider(rec -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] buf, int offset, int size, boolean blocking) {
				// a device's microphone hands over samples as they are heard
				try {
					Thread.sleep(size * 1000L / rec.getSampleRate());
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				for (int i = 0; i < size; i++) {
					short[] s = micSamples;
					buf[offset + i] = micPos < s.length ? s[micPos++] : 0;
				}
				return size;
			}
		});
		// the daily bonus was taken today, unless a test clears it
		DinoDailyBonus.getInstance().setPreference(RuntimeEnvironment.getApplication().getSharedPreferences("dino", 0));
		DinoDailyBonus.getInstance().setBonusDate();
		launch();
	}

	/** The launcher starts the activity. */
	protected void launch() {
		controller = Robolectric.buildActivity(TalkingDinoActivity.class).setup();
		activity = controller.get();
		FrameLayout frame = activity.findViewById(R.id.mainFrame);
		view = (FacebookInterfaceView) frame.getChildAt(0);
	}

	/** The player leaves the game and starts it again. */
	protected void relaunch() throws Exception {
		stopLoop();
		controller.pause().stop().destroy();
		launch();
	}

	@After
	public void stopHost() throws Exception {
		stopLoop();
		AutoVoiceReconizer.getInstance().stopLevelCheck();
		controller.pause().stop().destroy();
	}

	/** The surface appears as on a device: the render loop starts. */
	protected ShadowSurfaceView.FakeSurfaceHolder startSurface() {
		ShadowSurfaceView.FakeSurfaceHolder holder = ((DeviceSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
		for (android.view.SurfaceHolder.Callback cb : holder.getCallbacks()) {
			cb.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(1, view.getWidth(), view.getHeight());
		return holder;
	}

	/** Starts the loop, then takes its frames over, so a test steps them one by one. */
	protected void startGame() throws Exception {
		startSurface();
		stopLoop();
	}

	protected void stopLoop() throws InterruptedException {
		GonScView.isActivity = 0;
		if (GonScView.thread != null) {
			GonScView.thread.join(2000);
		}
	}

	/** One frame of the render loop. */
	protected void frame() {
		view.onProcess();
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void touch(int action, int x, int y) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	protected void tap(DinoImageObject obj) {
		tap(obj.getRect().centerX(), obj.getRect().centerY());
	}

	protected void idleMain() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Steps frames until the condition holds; fails after max frames. */
	protected int framesUntil(java.util.function.BooleanSupplier done, int max) {
		for (int n = 0; n < max; n++) {
			if (done.getAsBoolean()) {
				return n;
			}
			frame();
		}
		org.junit.Assert.assertTrue("not reached in " + max + " frames", done.getAsBoolean());
		return max;
	}

	protected int dinoState() {
		return CDino.getInstance().getState();
	}

	protected int count(int type) {
		return DinoGameCount.getInstance().getCount(type);
	}

	/** The resource of the sound that the media player played last. */
	protected int lastSound() throws Exception {
		MediaPlayer mp = (MediaPlayer) field(DinoSoundPool.getInstance(), "mediaPlayer");
		return mp == null ? 0 : shadowOf(mp).getSourceResId();
	}

	protected boolean poolPlayed(int resId) throws Exception {
		return shadowOf((SoundPool) field(DinoSoundPool.getInstance(), "pool")).wasResourcePlayed(resId);
	}

	protected boolean adPopShown() throws Exception {
		return (Boolean) field(TalkingDinoActivity.GetAdlibManager(), "popShown");
	}

	protected static Object field(Object obj, String name) {
		for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(obj);
			} catch (NoSuchFieldException e) {
				// declared further up
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}
}
