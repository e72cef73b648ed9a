package com.tapcontext;

import android.content.Context;

/**
 * Stand-in for the TapContext ad SDK, which can't be had: it keeps the calls TemplateWallpaper
 * makes and shows no ads.
 */
public class TapContextSDK {
	public TapContextSDK(Context context) {
	}

	public void initialize() {
	}

	public void showAd() {
	}
}
