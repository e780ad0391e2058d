package com.obromex.clock.lwp;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the live wallpaper as a host does, on a portrait surface backed by a Bitmap, lets it run
 * a few seconds and writes the last frame to target/wallpaper.png. Run with
 * mvn test -Dtest=WallpaperStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperStart {

	@Test
	public void start() throws Exception {
		ClockWallpaperService service = Robolectric.setupService(ClockWallpaperService.class);
		BitmapSurfaceHolder holder = BitmapSurfaceHolder.attach(service.onCreateEngine(), 480, 800);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		try (FileOutputStream out = new FileOutputStream("target/wallpaper.png")) {
			holder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Frames drawn: " + holder.frames + "; last frame in target/wallpaper.png");
	}
}
