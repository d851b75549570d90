/*
 * Robolectric tests of the activity's banner and full-screen ads. The NativeGame shadow records
 * each ad state handed to native code, and the ad classes answer a load by posting to the main
 * looper, so nothing resolves until idle() runs that looper. setUp clears the static state that
 * would otherwise carry over between tests, builds the activity and keeps the current network so a
 * test can remove it and later restore it.
 */
package com.mivevan.aquaclash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeGame.class)
public class AdsTest {

	aquaclash activity;
	NetworkInfo network;

	@Before
	public void setUp() {
		// fullScreenAd is static on aquaclash, so without this reset an ad made in an earlier test
		// would still be there.
		aquaclash.fullScreenAd = null;
		// calls is a static list, so it keeps entries from earlier tests unless cleared.
		NativeGame.calls.clear();
		activity = Robolectric.buildActivity(aquaclash.class).setup().get();
		// Kept so that bannerWaitsForANetworkAndAWindowFocus can put the same network back after
		// clearing it.
		network = connectivity().getActiveNetworkInfo();
	}

	private ConnectivityManager connectivity() {
		return (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bannerShowsOnceLoaded() {
		aquaclash.LoadBannerAd("");
		View ad = activity.findViewById(R.id.ad);
		// The banner is expected to stay GONE until the posted onAdLoaded has run.
		assertEquals(View.GONE, ad.getVisibility());
		idle();
		assertEquals(View.VISIBLE, ad.getVisibility());
	}

	@Test
	public void bannerWaitsForANetworkAndAWindowFocus() {
		// With no active network, the test expects no banner view to be created at all, not just a
		// failed load.
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		aquaclash.LoadBannerAd("");
		idle();
		assertNull(activity.adView);
		shadowOf(connectivity()).setActiveNetworkInfo(network);
		// Gaining window focus with the network back is expected to create the banner and load it.
		activity.onWindowFocusChanged(true);
		idle();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}

	@Test
	public void fullScreenAdLoadsShowsClosesAndReloads() {
		// Creating the ad records state 1 at once; the load answer is only posted, so state 2
		// comes after idle().
		aquaclash.CreateFullScreenAd("");
		idle();
		assertEquals(2, aquaclash.fullScreenAd.getAdSate());
		aquaclash.ShowFullScreenAd("");
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown.isShowing());
		((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertEquals(4, aquaclash.fullScreenAd.getAdSate());
		Interstitials closed = aquaclash.fullScreenAd;
		// After a close, a show is expected to replace the ad with a new one, which records 1 and
		// then 2 after idle(), giving five recorded states in all.
		aquaclash.ShowFullScreenAd("");
		assertNotSame(closed, aquaclash.fullScreenAd);
		idle();
		assertEquals(Arrays.asList("state 1", "state 2", "state 4", "state 1", "state 2"), NativeGame.calls);
	}

	@Test
	public void fullScreenAdFailsWithoutANetwork() {
		aquaclash.CreateFullScreenAd("");
		// The network is checked when the posted answer runs, not at loadAd, so clearing it here
		// still makes the load fail with state 3.
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		idle();
		assertEquals(3, aquaclash.fullScreenAd.getAdSate());
	}
}
