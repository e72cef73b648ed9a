/*
 * Picks slow speed and random order through the settings screen and checks the default shared
 * preferences hold them.
 */
package com.evsarex.yoga;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.ListView;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	/**
	 * Taps a preference row, then entry item of its dialog.
	 */
	private static void choose(ListView rows, int row, int item) {
		rows.performItemClick(null, row, 0);
		// Each idle runs posted work: first so getLatestDialog sees the opened dialog, then so the
		// entry click finishes before preferences are read.
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void choosingSlowAndRandomStoresThemWhereTheEngineReads() throws Exception {
		PreferenceActivity settings = WallpaperHost.openSettings();
		// Assumes row 1 is speed with slow as entry 1, and row 2 is order with random as entry 0.
		choose(settings.getListView(), 1, 1);
		choose(settings.getListView(), 2, 0);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(settings);
		assertEquals(Constants.ENTRY_SPEED_SLOW, sp.getString(Constants.SHARED_PREFS_SPEED, null));
		assertEquals(Constants.ENTRY_ORDER_RANDOM, sp.getString(Constants.SHARED_PREFS_ORDER, null));
	}
}
