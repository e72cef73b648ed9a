/*
 * Checks the wallpaper engine's private currentFrame on Robolectric's paused looper: timing, the
 * wrap over 22 frames, stopping when hidden, slow speed, random order and orientation-specific
 * drawing.
 */
package com.evsarex.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

@RunWith(RobolectricTestRunner.class)
public class TemplateWallpaperTest {
	/**
	 * These are the default preferences the engine reads, so values committed before show() apply
	 * when it starts.
	 */
	private final SharedPreferences sp = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	private WallpaperService.Engine engine;

	private void show() {
		engine = WallpaperHost.show(Robolectric.setupService(TemplateWallpaper.class));
	}

	/**
	 * Moves the looper clock, running the callbacks due meanwhile, then reads currentFrame
	 * reflectively.
	 */
	private int frameAfter(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		return ReflectionHelpers.getField(engine, "currentFrame");
	}

	@Test
	public void visibleStepsEveryThirtySecondsAndWrapsHiddenStops() {
		show();
		// Trace: frame 1 is still 0 at 29 s and 1 at 30 s; frame 22 is 21 at 29 s, then 22 % 22 =
		// 0, the wrap.
		for (int frame = 1; frame <= 22; frame++) {
			assertEquals(frame - 1, frameAfter(29));
			assertEquals(frame % 22, frameAfter(1));
		}
		engine.onVisibilityChanged(false);
		// While hidden, 300 s bring no step, so the frame stays at the 0 reached by the wrap.
		assertEquals(0, frameAfter(300));
	}

	@Test
	public void slowWaitsTwoMinutes() {
		sp.edit().putString(Constants.SHARED_PREFS_SPEED, Constants.ENTRY_SPEED_SLOW).commit();
		show();
		assertEquals(0, frameAfter(119));
		assertEquals(1, frameAfter(1));
	}

	@Test
	public void randomReachesEachFrameOnlyAndOtherOrderLeavesIt() {
		sp.edit().putString(Constants.SHARED_PREFS_ORDER, Constants.ENTRY_ORDER_RANDOM).commit();
		show();
		Set<Integer> seen = new HashSet<>();
		// With 500 draws, missing any of the 22 frames is vanishingly unlikely.
		for (int step = 0; step < 500; step++) {
			int frame = frameAfter(30);
			assertTrue(frame >= 0 && frame <= 21);
			seen.add(frame);
		}
		assertEquals(22, seen.size());
		// Changed while the engine runs, a value matching neither order entry is expected to
		// freeze the frame for 60 s.
		sp.edit().putString(Constants.SHARED_PREFS_ORDER, "shuffle").commit();
		int frame = frameAfter(0);
		assertEquals(frame, frameAfter(60));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void portraitAndLandscapeDrawTheirFrame() throws Exception {
		show();
		// Three 30 s steps from 0 reach frame 3, hence the f00003 assets.
		frameAfter(90);
		for (String[] orientation : new String[][] { { "port", "v" }, { "land", "h" } }) {
			// Switching qualifiers changes the orientation, and the test expects drawCube to pick
			// the v or h asset from it.
			RuntimeEnvironment.setQualifiers(orientation[0]);
			Bitmap drawn = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
			ReflectionHelpers.callInstanceMethod(engine, "drawCube",
					ClassParameter.from(Canvas.class, new Canvas(drawn)));
			Bitmap frame = BitmapFactory.decodeStream(
					RuntimeEnvironment.getApplication().getAssets().open("f00003" + orientation[1] + ".jpg"));
			assertEquals(frame.getPixel(0, 0), drawn.getPixel(4, 4));
		}
	}
}
