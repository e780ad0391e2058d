/*
 * Lets a wallpaper engine run without a device surface. lockCanvas wraps one shared ARGB_8888
 * Bitmap, so each frame overwrites the last, and unlockCanvasAndPost only counts frames so tests
 * can compare counts. The callback, sizing and format methods do nothing, and getSurface returns
 * null.
 */
package com.obromex.clock.lwp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

/** The host's surface for the wallpaper engine: each frame is drawn into one Bitmap. */
class BitmapSurfaceHolder implements SurfaceHolder {

	final Bitmap bitmap;
	/**
	 * Incremented once per posted frame. Tests read it before and after advancing time.
	 */
	int frames;

	BitmapSurfaceHolder(int width, int height) {
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	/** Hands the engine a new surface through the callbacks a host calls, and shows it. */
	static BitmapSurfaceHolder attach(WallpaperService.Engine engine, int width, int height) {
		BitmapSurfaceHolder holder = new BitmapSurfaceHolder(width, height);
		// The order matters: onCreate builds the AnalogClock before onSurfaceChanged draws the
		// first frame, and turning visible starts the one-second chain.
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
		return holder;
	}

	public Canvas lockCanvas() {
		// Each lock gets a new Canvas over the same Bitmap, so old pixels stay until they are
		// painted over.
		return new Canvas(bitmap);
	}

	public Canvas lockCanvas(Rect dirty) {
		return lockCanvas();
	}

	public void unlockCanvasAndPost(Canvas canvas) {
		frames++;
	}

	public Rect getSurfaceFrame() {
		return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	public void addCallback(Callback callback) {
	}

	public void removeCallback(Callback callback) {
	}

	public boolean isCreating() {
		return false;
	}

	public void setType(int type) {
	}

	public void setFixedSize(int width, int height) {
	}

	public void setSizeFromLayout() {
	}

	public void setFormat(int format) {
	}

	public void setKeepScreenOn(boolean screenOn) {
	}

	public Surface getSurface() {
		return null;
	}
}
