/*
 * Decodes an asset file into a Bitmap, closing its stream on every path.
 */
package com.evsarex.yoga;

import java.io.IOException;
import java.io.InputStream;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageHepler {
	/**
	 * Decodes the named asset; null when it can't be opened or decoded.
	 */
	public static Bitmap getBitmapFromAsset(AssetManager assetManager, String name) {
		try (InputStream in = assetManager.open(name)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// Reached only when opening or closing the asset fails; data that can't be decoded
			// gives null from decodeStream itself.
			return null;
		}
	}
}
