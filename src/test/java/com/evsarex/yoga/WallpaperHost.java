/*
 * Plays the system's part for the wallpaper in tests. show() walks an engine through the calls a
 * host makes before the wallpaper is seen, and openSettings() finds the settings activity through
 * the service's wallpaper meta-data, as the picker does; the other test classes build on both.
 * run() prints the frame over 24 steps of 30 s, tears everything down in reverse, then prints both
 * list preferences.
 */
package com.evsarex.yoga;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The start: does what Android does when the user picks this live wallpaper, then opens its
 * settings screen as the picker's Settings button does. Run: mvn -B test -Dtest=WallpaperHost
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHost {
	/** Creates the service's engine, gives it a surface with drawing allowed and shows it. */
	static WallpaperService.Engine show(WallpaperService service) {
		WallpaperService.Engine engine = service.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		// The holder hands out a canvas only when mDrawingAllowed is true; the system sets it
		// while laying out a real surface, which never happens here.
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
		// The order follows a real host: create, surface created, resized to 320 by 470, then
		// visible, which the tests expect to start the frame timer.
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, 320, 470);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/** Opens the settings activity that the wallpaper's meta-data names. */
	static PreferenceActivity openSettings() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent service = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName());
		WallpaperInfo info = new WallpaperInfo(app,
				app.getPackageManager().queryIntentServices(service, PackageManager.GET_META_DATA).get(0));
		Intent settings = new Intent().setClassName(info.getPackageName(), info.getSettingsActivity());
		// asSubclass throws ClassCastException if the named class isn't an Activity.
		Class<? extends Activity> type = Class.forName(info.getSettingsActivity()).asSubclass(Activity.class);
		// setup() runs create, start, resume and visible, so the preference list exists.
		return (PreferenceActivity) Robolectric.buildActivity(type, settings).setup().get();
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		// create() runs the service's onCreate before its engine is made, as a real start does.
		ServiceController<TemplateWallpaper> service = Robolectric.buildService(TemplateWallpaper.class).create();
		WallpaperService.Engine engine = show(service.get());
		for (int step = 0; step < 24; step++) {
			System.out.println("frame " + ReflectionHelpers.getField(engine, "currentFrame"));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		}
		engine.onVisibilityChanged(false);
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		engine.onDestroy();
		service.destroy();

		PreferenceActivity settings = openSettings();
		for (String key : new String[] { Constants.SHARED_PREFS_SPEED, Constants.SHARED_PREFS_ORDER }) {
			ListPreference preference = (ListPreference) settings.findPreference(key);
			System.out.println(preference.getTitle() + ": " + preference.getValue());
		}
	}
}
