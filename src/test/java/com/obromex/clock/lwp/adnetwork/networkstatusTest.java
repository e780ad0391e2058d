/*
 * Checks networkstatus.isOnline against the active network set on the shadow ConnectivityManager.
 * A connected Wi-Fi network counts as online, while connected Ethernet and no active network both
 * count as offline. The one instance from getInstance is queried in all three states, so each call
 * must read the current network.
 */
package com.obromex.clock.lwp.adnetwork;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class networkstatusTest {

	@Test
	public void onlineOnlyOnConnectedWifiOrMobile() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkstatus status = networkstatus.getInstance(context);

		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		assertTrue(status.isOnline(context));

		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true,
				NetworkInfo.State.CONNECTED));
		assertFalse(status.isOnline(context));

		// No active network at all: isOnline must return false rather than fail.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(status.isOnline(context));
	}
}
