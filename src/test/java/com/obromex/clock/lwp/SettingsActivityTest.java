/*
 * Opens SettingsActivity and taps its preferences as a user would. tap() finds the list row that
 * holds the preference at a given screen index, clicks it and returns the next started intent.
 * Index 0 turns display_hand off, 1 and 2 open the chooser screens, and 3 and 4 open VIEW intents.
 * Once activity checking is on, 3 and 4 must fall back to a toast.
 */
package com.obromex.clock.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.Preference;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private SettingsActivity activity;

	@Before
	public void open() {
		activity = Robolectric.setupActivity(SettingsActivity.class);
		// Lets work posted during setup run before the list is read.
		ShadowLooper.idleMainLooper();
	}

	/** Taps the preference at index on the settings list, as the user does. */
	private Intent tap(int index) {
		Preference preference = activity.getPreferenceScreen().getPreference(index);
		ListView list = activity.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The row is found by identity, because its position in the list need not equal the
			// screen index.
			if (list.getAdapter().getItem(i) == preference) {
				list.performItemClick(null, i, i);
			}
		}
		// Robolectric returns null if the tap started nothing. Callers that read the intent expect
		// one.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void secondHandCheckboxWritesDisplayHand() {
		tap(0);
		// The read defaults to true, so false can only come from the tap writing it.
		assertFalse(activity.getSharedPreferences("back_position", 0).getBoolean("display_hand", true));
	}

	@Test
	public void entriesOpenTheChooserScreens() {
		assertEquals(Act_Change_Clocks.class.getName(), tap(1).getComponent().getClassName());
		assertEquals(Act_Change_Main_Background.class.getName(), tap(2).getComponent().getClassName());
	}

	private void assertOpensOrToasts(int index, String uri, String toast) {
		Intent intent = tap(index);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
		// From here on, starting an activity that nothing resolves throws, and the screen must
		// turn that into the toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		tap(index);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreAppsOpensLinkOrToasts() {
		assertOpensOrToasts(3, Global.moreapplink,
				"You don't have Google Play installed OR Internet connection");
	}

	@Test
	public void rateUsOpensStoreOrToasts() {
		assertOpensOrToasts(4, "market://details?id=com.obromex.clock.lwp",
				"You don't have Google Play installed");
	}
}
