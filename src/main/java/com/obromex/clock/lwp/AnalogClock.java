/*
 * Draws an analog clock face from bitmaps chosen by stored preferences. The constructor reads the
 * dial and background indexes from the "back_position" preferences file and decodes the matching
 * hand, dial and background bitmaps into static fields of Global. config then stores the centre,
 * time and paint and scales the dial to the requested size. onDraw paints the dial, then the hour,
 * minute and optional second hands, each rotated about that centre. Until config supplies a
 * non-null paint, onDraw paints nothing. Because the bitmaps live in Global, constructing another
 * instance replaces them for every class that reads them.
 */
package com.obromex.clock.lwp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class AnalogClock extends View {

	/**
	 * One matrix is reused for each hand; rotateBitmap resets it after every draw so that one
	 * hand's transform never carries into the next.
	 */
	Matrix matrix = new Matrix();
	private Bitmap clockDialScaled;
	/**
	 * Starts at -1, so the first config call with any non-negative size scales the dial.
	 */
	private int sizeScaled = -1;
	/**
	 * Half the scaled dial's side; the portrait branch uses it to place the dial's top-left
	 * corner.
	 */
	private int radius;
	/**
	 * Clock centre in canvas pixels, set by config and used as the pivot for every hand.
	 */
	private float x, y;
	Context context;
	SharedPreferences sp;

	private Paint paint;

	/**
	 * Holds the time to display, so the view shows the date last passed to config rather than
	 * reading the clock itself.
	 */
	private Calendar cal;

	public AnalogClock(Context context) {
		super(context);
		this.context = context;
		cal = Calendar.getInstance();
		// SettingsActivity writes "display_hand" to this same
		// "back_position" file, which onDraw reads.
		sp = context.getSharedPreferences("back_position", Context.MODE_PRIVATE);
		// position indexes Global.BackgroundId, which has 16 entries (0..15); clock_position picks
		// the hand set and indexes Global.clockId, which has 15 entries. Both default to 1 when
		// the key is absent.
		int position = sp.getInt("back_position", 1);
		Global.clock_position = sp.getInt("clock_position", 1);

		// Each index n from 0 to 14 loads the s, m and h drawables with suffix n+1, so
		// clock_position 3 loads s4, m4 and h4. Any other value matches no branch and leaves the
		// earlier hand bitmaps in Global.
		if (Global.clock_position == 0) {
			Global.img_Second = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.s1);
			Global.img_Minute = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.m1);
			Global.img_Hour = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.h1);
		} else if (Global.clock_position == 1) {
			Global.img_Second = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.s2);
			Global.img_Minute = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.m2);
			Global.img_Hour = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.h2);
		} else if (Global.clock_position == 2) {
			Global.img_Second = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.s3);
			Global.img_Minute = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.m3);
			Global.img_Hour = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.h3);
		} else if (Global.clock_position == 3) {
			Global.img_Second = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.s4);
			Global.img_Minute = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.m4);
			Global.img_Hour = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.h4);
		} else if (Global.clock_position == 4) {
			Global.img_Second = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.s5);
			Global.img_Minute = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.m5);
			Global.img_Hour = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.h5);
		} else if (Global.clock_position == 5) {
			Global.img_Second = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.s6);
			Global.img_Minute = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.m6);
			Global.img_Hour = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.h6);
		} else if (Global.clock_position == 6) {
			Global.img_Second = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.s7);
			Global.img_Minute = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.m7);
			Global.img_Hour = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.h7);
		} else if (Global.clock_position == 7) {
			Global.img_Second = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.s8);
			Global.img_Minute = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.m8);
			Global.img_Hour = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.h8);
		} else if (Global.clock_position == 8) {
			Global.img_Second = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.s9);
			Global.img_Minute = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.m9);
			Global.img_Hour = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.h9);
		} else if (Global.clock_position == 9) {
			Global.img_Second = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.s10);
			Global.img_Minute = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.m10);
			Global.img_Hour = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.h10);
		} else if (Global.clock_position == 10) {
			Global.img_Second = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.s11);
			Global.img_Minute = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.m11);
			Global.img_Hour = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.h11);
		} else if (Global.clock_position == 11) {
			Global.img_Second = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.s12);
			Global.img_Minute = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.m12);
			Global.img_Hour = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.h12);
		} else if (Global.clock_position == 12) {
			Global.img_Second = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.s13);
			Global.img_Minute = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.m13);
			Global.img_Hour = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.h13);
		} else if (Global.clock_position == 13) {
			Global.img_Second = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.s14);
			Global.img_Minute = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.m14);
			Global.img_Hour = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.h14);
		} else if (Global.clock_position == 14) {
			Global.img_Second = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.s15);
			Global.img_Minute = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.m15);
			Global.img_Hour = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.h15);
		}

		// The background is only stored in Global; this view draws the dial and hands but not the
		// background. An index outside 0..15 throws ArrayIndexOutOfBoundsException.
		Global.backgroundDial = BitmapFactory.decodeResource(getResources(),
				Global.BackgroundId[position]);
		Global.clockDial = BitmapFactory.decodeResource(getResources(),
				Global.clockId[Global.clock_position]);
	}

	/**
	 * Stores the state for the next onDraw without calling invalidate, so the caller must trigger
	 * the redraw. The dial is rescaled from Global.clockDial only when size differs from
	 * sizeScaled; for example, size 400 gives radius 200, and the portrait branch draws from
	 * (x-200, y-200).
	 */
	public void config(float x, float y, int size, Date date, Paint paint) {

		this.x = x;
		this.y = y;

		this.paint = paint;
		this.cal.setTime(date);

		if (size != sizeScaled) {
			clockDialScaled = Bitmap.createScaledBitmap(Global.clockDial, size,
					size, false);
			radius = size / 2;
		}
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The values are floats so that min / 2 below keeps its fraction before the int cast.
		float sec = cal.get(Calendar.SECOND);
		float min = cal.get(Calendar.MINUTE);
		// HOUR_OF_DAY runs 0..23, so hour*30 can reach 690 degrees, which lands where hour mod 12
		// would because rotation repeats every 360.
		float hour = cal.get(Calendar.HOUR_OF_DAY);
		if (paint != null) {
			// Landscape is judged from the display metrics, not from this view's own width and
			// height.
			if (this.getResources().getDisplayMetrics().widthPixels > this
					.getResources().getDisplayMetrics().heightPixels) {

				// Landscape: fit the dial to the vertical centre coordinate
				clockDialScaled = Bitmap.createScaledBitmap(clockDialScaled,
						(int) y, (int) y, false);

				// The dial is centred on (x, y) using its actual width and height, because its
				// side now equals y rather than the size given to config.
				canvas.drawBitmap(clockDialScaled,
						x - clockDialScaled.getWidth() / 2, y
								- clockDialScaled.getHeight() / 2, null);

				// The hour angle is 30 degrees per hour plus half a degree per minute; 15:30 gives
				// 15*30 + 30/2 = 465, the same position as 105 degrees, and the cast drops any
				// fraction.
				rotateBitmap(Global.img_Hour, canvas, x, y,
						(int) (hour * 30 + min / 2));
				// Minutes and seconds each move 6 degrees per unit, so 45 minutes gives 270
				// degrees.
				rotateBitmap(Global.img_Minute, canvas, x, y,
						(int) (min * 6));

				// The preference is read on every frame, so a change written by SettingsActivity
				// shows on the next draw; a missing key shows the second hand.
				if (sp.getBoolean("display_hand", true)) {
					rotateBitmap(Global.img_Second, canvas, x, y,
							(int) (sec * 6));
				}

			} else {

				// This placement assumes the dial's side equals the size last passed to config.
				canvas.drawBitmap(clockDialScaled, x - radius, y - radius, null);

				rotateBitmap(Global.img_Hour, canvas, x, y,
						(int) (hour * 30 + min / 2));
				rotateBitmap(Global.img_Minute, canvas, x, y,
						(int) (min * 6));

				if (sp.getBoolean("display_hand", true)) {
					rotateBitmap(Global.img_Second, canvas, x, y,
							(int) (sec * 6));
				}

			}

		}
	}

	/**
	 * Draws the bitmap rotated by degrees about its own centre, with that centre placed
	 * at (centerX, centerY).
	 */
	void rotateBitmap(Bitmap bitmap, Canvas canvas, float centerX,
			float centerY, int degrees) {
		// The order matters: the bitmap centre moves to the origin, it rotates there, then it
		// moves to (centerX, centerY). Without the first step it would pivot on its top-left
		// corner.
		this.matrix.postTranslate(-bitmap.getWidth() / 2,
				-bitmap.getHeight() / 2);
		this.matrix.postRotate(degrees);
		this.matrix.postTranslate(centerX, centerY);
		canvas.drawBitmap(bitmap, this.matrix, paint);

		// Returning to identity here keeps the post-translations from piling up across calls.
		this.matrix.reset();
	}

}
