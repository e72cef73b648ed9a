/*
 * Runs a live wallpaper that shows one JPEG frame from the assets at a time. It moves to the next
 * frame in sequence or jumps to a random one, depending on a stored preference, and waits a stored
 * number of seconds between frames. The service starts an imported SDK when it is created and
 * calls its showAd when it is destroyed. In each engine, drawFrame paints the current frame and,
 * while the engine is visible, posts mDrawCube on the shared Handler. mDrawCube changes
 * currentFrame and calls drawFrame again. Hiding the engine, destroying its surface or destroying
 * the engine removes the pending callback.
 */
package com.evsarex.yoga;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.tapcontext.TapContextSDK;

public class TemplateWallpaper extends WallpaperService {
	/**
	 * Shared by every engine this service creates; each engine schedules and cancels its redraws
	 * on it.
	 */
	private final Handler mHandler = new Handler();

	@Override
	public void onCreate() {
		initTapContext();
		super.onCreate();
	}

	@Override
	public void onDestroy() { // 当Wallpaper结束时，调用这个方法
		new TapContextSDK(getApplicationContext()).showAd();
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return GetEngine();
	}

	private void initTapContext() {
		new TapContextSDK(getApplicationContext()).initialize();
	}

	public CubeEngine GetEngine() {
		return new CubeEngine();
	}

	class CubeEngine extends Engine {
		private final Paint mPaint = new Paint();
		/**
		 * Frames are numbered 0 through FRAMES_COUNT inclusive, 22 in all, in both orders.
		 */
		public static final int FRAMES_COUNT = 21;
		private int _width;
		private int _height;
		private final AssetManager assetManager = getAssets();
		private int currentFrame = 0;
		private boolean mVisible;
		private SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		CubeEngine() {
			mPaint.setColor(Color.WHITE);
			mPaint.setAntiAlias(true);
			mPaint.setStrokeWidth(2);
			mPaint.setStrokeCap(Paint.Cap.ROUND);
			mPaint.setStyle(Paint.Style.STROKE);
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			mHandler.removeCallbacks(mDrawCube);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Showing the engine draws at once and starts the timed loop through drawFrame; hiding
			// it only cancels the pending redraw.
			mVisible = visible;
			if (visible) {
				drawFrame();
			} else {
				mHandler.removeCallbacks(mDrawCube);
			}
		}

		/**
		 * Computed at construction from the display metrics, which also sets _width and _height;
		 * recomputed in onSurfaceChanged.
		 */
		private Rect _defRect = getRect();

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			_defRect = getRect();
			drawFrame();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			mVisible = false;
			mHandler.removeCallbacks(mDrawCube);
			System.gc();
		}

		private final Runnable mDrawCube = new Runnable() {
			@Override
			public void run() {
				String order = sp.getString(Constants.SHARED_PREFS_ORDER, Constants.ENTRY_ORDER_ONEBYONE);
				Log.v(Constants.TAG, "current order is: " + order);
				if (order.equals(Constants.ENTRY_ORDER_RANDOM)) {
					// Math.random() is below 1, so the product is below 22 and the cast gives 0 to
					// 21, the same range as one-by-one order.
					currentFrame = (int) (Math.random() * 22);
				}
				if (order.equals(Constants.ENTRY_ORDER_ONEBYONE)) {
					currentFrame++;
					// Wraps after the last frame: 21 becomes 22, which exceeds FRAMES_COUNT, so
					// the frame resets to 0. An order value that matches neither constant leaves
					// the frame unchanged.
					if (currentFrame > FRAMES_COUNT) {
						currentFrame = 0;
					}
				}
				
				drawFrame();
			}
		};

		private void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			try {
				c = holder.lockCanvas();
				if (c != null) {
					drawCube(c);
				}
			} finally {
				if (c != null)
					holder.unlockCanvasAndPost(c);
			}
			// Cancelling before reposting keeps at most one redraw pending, even when visibility
			// or surface changes also call drawFrame.
			mHandler.removeCallbacks(mDrawCube);
			if (mVisible) {
				// the speed preference is the delay between frames in seconds
				String speed = sp.getString(Constants.SHARED_PREFS_SPEED, Constants.ENTRY_SPEED_FAST);
				// With the default "30" the delay is 30 * 1000 = 30000 ms; a stored value that is
				// not a number makes parseLong throw.
				long s = 1000 * Long.parseLong(speed);
				Log.v(Constants.TAG, "current speed is: " + speed);
				mHandler.postDelayed(mDrawCube, s);
			}
		}

		private void drawCube(Canvas c) {
			String assetName = "";
			c.save();
			// Frame 7 in landscape loads "f00007h.jpg".
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				assetName = "f00" + String.format("%03d", currentFrame) + "h"
						+ ".jpg";
			}
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				assetName = "f00" + String.format("%03d", currentFrame) + "v"
						+ ".jpg";
			}

			// A null bitmap is skipped and nothing is drawn to the locked canvas.
			final Bitmap bitmap = ImageHepler.getBitmapFromAsset(assetManager,
					assetName);
			if (bitmap != null) {
				c.drawBitmap(bitmap, null, _defRect, mPaint);
			}
			c.restore();
		}

		private Rect getRect() {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			WindowManager wm = (WindowManager) getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(displaymetrics);
			_height = displaymetrics.heightPixels;
			_width = displaymetrics.widthPixels;

			return new Rect(0, 0, _width, _height);
		}
	}
}
