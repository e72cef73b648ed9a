/*
 * Shows the preference list built from the settings XML, leaving display and storage of each
 * choice to PreferenceActivity.
 */
package com.evsarex.yoga;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings screen; it writes the default shared preferences that the engine reads.
 */
public class SettingsActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
