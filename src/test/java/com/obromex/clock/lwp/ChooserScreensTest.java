/*
 * Drives the two chooser screens through Robolectric. Each case taps a gallery entry and then the
 * apply button, and checks the position saved in the back_position preferences file, the resource
 * each Global bitmap was decoded from, and the latest toast. It also checks that back asks through
 * a dialog before leaving, and that the background screen puts an AdView first in both ad layouts.
 */
package com.obromex.clock.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class ChooserScreensTest {

	/** Taps the gallery entry at position, then the apply button. */
	private static void apply(Activity activity, int position) {
		Gallery gallery = activity.findViewById(R.id.gallery1);
		// The adapter builds the clicked view itself, and the position also serves as the id,
		// matching getItemId.
		gallery.performItemClick(gallery.getAdapter().getView(position, null, gallery), position,
				position);
		activity.findViewById(R.id.btnwall).performClick();
	}

	@Test
	public void clockScreenAppliesTappedDial() {
		Act_Change_Clocks activity = Robolectric.setupActivity(Act_Change_Clocks.class);
		assertEquals(Global.clockId.length, ((Gallery) activity.findViewById(R.id.gallery1))
				.getAdapter().getCount());
		apply(activity, 4);
		// Clock position 4 is expected to load the resources numbered 5: h5, s5 and c5.
		assertEquals(4, activity.getSharedPreferences("back_position", 0).getInt("clock_position", -1));
		assertEquals(R.drawable.h5, shadowOf(Global.img_Hour).getCreatedFromResId());
		assertEquals(R.drawable.s5, shadowOf(Global.img_Second).getCreatedFromResId());
		assertEquals(R.drawable.c5, shadowOf(Global.clockDial).getCreatedFromResId());
		assertEquals("Clock Change Successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backBeforeApplyingAsksAndYesLeaves() {
		Act_Change_Clocks activity = Robolectric.setupActivity(Act_Change_Clocks.class);
		// onKeyDown must consume back by returning true instead of finishing at once, so the
		// dialog can ask first.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets work posted by the button click run before isFinishing is read.
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backgroundScreenAppliesTappedBackground() {
		Act_Change_Main_Background activity = Robolectric
				.setupActivity(Act_Change_Main_Background.class);
		for (int layout : new int[] { R.id.mainLayout1, R.id.mainLayout2 }) {
			// Only index 0 is checked, so the ad has to be added ahead of the layout's other
			// children.
			assertTrue(((ViewGroup) activity.findViewById(layout)).getChildAt(0) instanceof AdView);
		}
		apply(activity, 7);
		// The background index is stored under the key back_position, in the preferences file of
		// the same name. Position 7 should decode b7.
		assertEquals(7, activity.getSharedPreferences("back_position", 0).getInt("back_position", -1));
		assertEquals(R.drawable.b7, shadowOf(Global.backgroundDial).getCreatedFromResId());
		assertEquals("Background Change Successfully", ShadowToast.getTextOfLatestToast());
	}
}
