/*
 * Renders the wallpaper into a 300x500 BitmapSurfaceHolder after saving background 3, clock 5 and
 * the display_hand flag, then inspects pixels. The corner must match the centre colour of b3, the
 * dial square must be mostly the colour of c6, and strongly red pixels show that the second hand
 * was drawn. One simulated second must post exactly one more frame.
 */
package com.obromex.clock.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockWallpaperServiceTest {

	private BitmapSurfaceHolder start(boolean displayHand) {
		ClockWallpaperService service = Robolectric.setupService(ClockWallpaperService.class);
		// The preferences are written before onCreateEngine, so the AnalogClock built in onCreate
		// reads them. commit writes synchronously, unlike apply.
		service.getSharedPreferences("back_position", Context.MODE_PRIVATE).edit()
				.putInt("back_position", 3).putInt("clock_position", 5)
				.putBoolean("display_hand", displayHand).commit();
		return BitmapSurfaceHolder.attach(service.onCreateEngine(), 300, 500);
	}

	private static int color(int drawable) {
		Bitmap bitmap = BitmapFactory.decodeResource(
				RuntimeEnvironment.getApplication().getResources(), drawable);
		// Only the centre pixel is sampled, taken as the colour filling the middle of the image.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	/** Pixels of the given colour, or red ones (the second hand), in the square of side size. */
	private static int count(Bitmap frame, int left, int top, int size, boolean red, int color) {
		int found = 0;
		// The loops are clipped to the frame, so a square that runs past an edge counts only the
		// pixels inside it.
		for (int x = left; x < Math.min(left + size, frame.getWidth()); x++) {
			for (int y = top; y < Math.min(top + size, frame.getHeight()); y++) {
				int pixel = frame.getPixel(x, y);
				// Red means R above 200 with G and B below 60. Otherwise an exact ARGB match is
				// needed, so anti-aliased edges are not counted.
				if (red ? Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60
						: pixel == color) {
					found++;
				}
			}
		}
		return found;
	}

	@Test
	public void drawsSavedBackgroundAndDialEverySecond() {
		BitmapSurfaceHolder holder = start(true);
		Bitmap frame = holder.bitmap;
		// Pixel (2, 2) lies outside the dial, so only the stretched background b3 covers it.
		assertEquals(color(R.drawable.b3), frame.getPixel(2, 2));
		// dial size 225 around (150, 250): c6 covers most of it, a second hand lies on it
		assertTrue(count(frame, 38, 138, 225, false, color(R.drawable.c6)) > 225 * 225 / 2);
		// The square's corner (38, 138) is the centre minus half of 225, rounded down: 150 - 112
		// and 250 - 112.
		assertTrue(count(frame, 38, 138, 225, true, 0) > 0);
		int frames = holder.frames;
		// Advancing the main looper one second runs the drawRunner posted after the first frame.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(frames + 1, holder.frames);
	}

	@Test
	public void hidesSecondHandWhenDisplayHandIsFalse() {
		BitmapSurfaceHolder holder = start(false);
		// No red pixel may appear anywhere. The 500-pixel square is clipped to the 300x500 frame.
		assertEquals(0, count(holder.bitmap, 0, 0, 500, true, 0));
	}
}
