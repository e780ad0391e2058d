/*
 * Runs the clock as a live wallpaper. Each engine paints Global.backgroundDial stretched over the
 * whole canvas, then has the AnalogClock lay itself out around the centre and draw itself.
 * onSurfaceChanged stores the holder that draw() needs and paints the first frame. draw() then
 * reposts itself on the handler one second later for as long as the engine is visible, and
 * onVisibilityChanged and onSurfaceDestroyed cancel that pending post.
 */
package com.obromex.clock.lwp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Date;

/**
 * The live wallpaper: Global.backgroundDial over the whole surface, then the AnalogClock, redrawn
 * once a second while visible.
 */
public class ClockWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new ClockEngine();
	}

	class ClockEngine extends Engine {

		/**
		 * Frames are queued on the main looper, and drawRunner is the one callback that
		 * removeCallbacks cancels.
		 */
		private final Handler handler = new Handler(Looper.getMainLooper());
		private final Runnable drawRunner = new Runnable() {
			public void run() {
				draw();
			}
		};
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private AnalogClock clock;
		private SurfaceHolder holder;
		private boolean visible;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Loads the saved dial, hands and background into Global.
			clock = new AnalogClock(ClockWallpaperService.this);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			this.holder = holder;
			draw();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				draw();
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			visible = false;
			this.holder = null;
			handler.removeCallbacks(drawRunner);
		}

		void draw() {
			// Drops any frame already queued, so a draw started by onSurfaceChanged or by becoming
			// visible does not leave two one-second chains running.
			handler.removeCallbacks(drawRunner);
			// holder is null before onSurfaceChanged and after onSurfaceDestroyed. With no canvas
			// nothing is painted, but the next frame is still scheduled while visible.
			Canvas canvas = holder == null ? null : holder.lockCanvas();
			if (canvas != null) {
				try {
					int width = canvas.getWidth(), height = canvas.getHeight();
					canvas.drawBitmap(Global.backgroundDial, null, new Rect(0, 0, width, height), paint);
					// The dial size is three quarters of the shorter side in integer maths: a
					// 300x500 surface gives 225, centred at (150, 250).
					clock.config(width / 2f, height / 2f, Math.min(width, height) * 3 / 4, new Date(),
							paint);
					clock.draw(canvas);
				} finally {
					// In finally, so the canvas is posted and unlocked even if drawing throws.
					holder.unlockCanvasAndPost(canvas);
				}
			}
			if (visible) {
				handler.postDelayed(drawRunner, 1000);
			}
		}
	}
}
