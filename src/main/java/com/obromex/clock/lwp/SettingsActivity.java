/*
 * Shows the preference screen from R.xml.prefs and wires three of its entries. Toggling the
 * seconds-hand entry copies its value as "display_hand" into the "back_position" preferences file,
 * which AnalogClock reads on each draw. The more-apps and rate-us entries open store pages through
 * ACTION_VIEW intents and show a Toast when no activity can handle them. An interstitial ad is set
 * up in onCreate and requested through loadAds after a seconds-hand change, on restart and on back
 * press.
 */
package com.obromex.clock.lwp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SettingsActivity extends PreferenceActivity implements
		OnSharedPreferenceChangeListener, OnPreferenceClickListener {

	/**
	 * Each key must match a key in R.xml.prefs, otherwise findPreference returns null and the
	 * setter call after it throws NullPointerException.
	 */
	public static final String DISPLAY_HAND_SEC_KEY = "displayHandssec";
	public static final String DISPLAY_MORE_APPS = "moreapps";
	public static final String DISPLAY_RATE_US = "rateus";

	Preference displayhandsec, moreapps, rateus;

	InterstitialAd interstitialAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);

		interstitialAds = new InterstitialAd(this);

		interstitialAds.setAdUnitId(Global.interid);

		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(SettingsActivity.this);
		// This registers for changes to the default preferences, but onSharedPreferenceChanged has
		// an empty body.
		pref.registerOnSharedPreferenceChangeListener(this);

		/** For Display Hand */
		displayhandsec = findPreference(DISPLAY_HAND_SEC_KEY);
		// The value is copied in prefChangeListener because AnalogClock reads the "back_position"
		// file, not the default preferences.
		displayhandsec.setOnPreferenceChangeListener(prefChangeListener);

		/** For More Apps */
		moreapps = findPreference(DISPLAY_MORE_APPS);
		moreapps.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {

				Intent more = new Intent(Intent.ACTION_VIEW,
						Uri.parse(Global.moreapplink));
				try {
					startActivity(more);
				} catch (ActivityNotFoundException e) {

					Toast.makeText(
							SettingsActivity.this,
							"You don't have Google Play "
									+ "installed OR Internet connection",

							Toast.LENGTH_LONG).show();
				}
				// Returning false marks the click as not handled, so the preference's default
				// click handling still runs.
				return false;
			}
		});

		/** For Rate us */
		rateus = findPreference(DISPLAY_RATE_US);
		rateus.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				// The market scheme plus this package name targets the app's own store listing; if
				// nothing handles it, the ActivityNotFoundException is caught below.
				Uri uri = Uri.parse("market://details?id="
						+ getPackageName());
				Intent myAppLinkToMarket = new Intent(
						Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							SettingsActivity.this,
							"You don't have Google Play installed",
							Toast.LENGTH_LONG).show();
				}

				return false;
			}
		});

	}

	private OnPreferenceChangeListener prefChangeListener = new OnPreferenceChangeListener() {
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			boolean result = false;

			// Returning true for this key lets the preference also save the new value to the
			// default preferences; any other key returns false, which blocks the change.
			if (DISPLAY_HAND_SEC_KEY.equals(preference.getKey())) {

				// The cast requires newValue to be a Boolean; any other type throws
				// ClassCastException.
				boolean value = (Boolean) newValue;
				SharedPreferences spf = getApplicationContext()
						.getSharedPreferences("back_position", MODE_PRIVATE);
				SharedPreferences.Editor editor = spf.edit();
				editor.putBoolean("display_hand", value);
				// commit writes synchronously, so the value is on disk before the ad request
				// starts.
				editor.commit();
				loadAds();

				result = true;
			}

			return result;
		}
	};

	@Override
	public boolean onPreferenceClick(Preference preference) {
		return false;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

	}

	/**
	 * Each call starts a new request and shows the interstitial only if isLoaded reports true at
	 * the moment of the check, since loadAd finishes asynchronously.
	 */
	public void loadAds() {
		AdRequest adRequest1 = new AdRequest.Builder().build();
		interstitialAds.loadAd(adRequest1);
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		loadAds();

	}

	@Override
	public void onBackPressed() {
		// The default handling finishes the activity before loadAds runs.
		super.onBackPressed();
		loadAds();

	}

}
