/*
 * Robolectric tests of the game activity itself: launch, last known location, the exit dialog,
 * opening links, touch forwarding and back and key handling. NativeGame replaces the activity's
 * native methods and records each call in a static list, which setUp clears before building a
 * fresh activity. Each test drives the activity through its public or static entry points and
 * checks the views, started intents or recorded calls.
 */
package com.mivevan.aquaclash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeGame.class)
public class AquaclashTest {

	aquaclash activity;

	@Before
	public void setUp() {
		NativeGame.calls.clear();
		activity = Robolectric.buildActivity(aquaclash.class).setup().get();
	}

	@Test
	public void launchShowsTheGameViewAndReadsTheVersion() {
		// The test expects the GL view in the layout and holding focus, a version of "1.0" read at
		// launch, and the progress dialog not showing.
		assertTrue(activity.findViewById(R.id.game_gl_surfaceview) instanceof Cocos2dxGLSurfaceView);
		assertTrue(activity.mGLSurfaceView.isFocused());
		assertEquals("1.0", aquaclash.appVersion);
		assertFalse(activity.pd.isShowing());
	}

	@Test
	public void locationPrefersNetworkThenGpsThenTheSavedCopy() {
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// With no last known location from any provider and nothing kept yet, getLocation is
		// expected to return null.
		assertNull(activity.getLocation());
		setLastKnown(manager, LocationManager.GPS_PROVIDER, 12.5);
		// With both providers set, the network one wins: 40.25, not 12.5.
		setLastKnown(manager, LocationManager.NETWORK_PROVIDER, 40.25);
		assertEquals(40.25, activity.getLocation().getLatitude(), 0);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		assertEquals(12.5, activity.getLocation().getLatitude(), 0);
		// With both providers cleared, getLocation is expected to return the GPS location it found
		// before, so it must keep the last one it returned.
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		Location saved = activity.getLocation();
		assertEquals(LocationManager.GPS_PROVIDER, saved.getProvider());
		assertEquals(12.5, saved.getLatitude(), 0);
	}

	private static void setLastKnown(LocationManager manager, String provider, double latitude) {
		// Only the latitude is set, since it is all the assertions compare.
		Location location = new Location(provider);
		location.setLatitude(latitude);
		shadowOf(manager).setLastKnownLocation(provider, location);
	}

	private AlertDialog exitDialog() {
		// myexit is static and takes one string that this test leaves empty; each call builds a
		// new dialog, so every branch below starts from a fresh one.
		aquaclash.myexit("");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Confirm Exit...", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void exitDialogExitsRatesOrCancels() {
		// Negative cancels: the activity keeps running and starts nothing.
		exitDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs whatever the click posted to the main looper before the state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Neutral opens the store page for this package and keeps the activity running.
		exitDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.mivevan.aquaclash",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(activity.isFinishing());

		// Positive is the only button expected to finish the activity.
		exitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void openUrlStartsAViewIntent() {
		aquaclash.openURL("http://example.com/game");
		assertEquals("http://example.com/game", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	private void touch(int action) {
		// Event and down times are both 0 and the point is (10, 10); the test only cares about the
		// action.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	@Test
	public void touchesHandTheVersionOnceAndThePressedFlag() {
		touch(MotionEvent.ACTION_DOWN);
		touch(MotionEvent.ACTION_MOVE);
		touch(MotionEvent.ACTION_UP);
		touch(MotionEvent.ACTION_DOWN);
		touch(MotionEvent.ACTION_CANCEL);
		// The version goes to native code once, before the first touch, and not again on the
		// second DOWN; MOVE records nothing, and UP and CANCEL both report false.
		assertEquals(Arrays.asList("version 1.0", "touch true", "touch false", "touch true", "touch false"),
				NativeGame.calls);
	}

	@Test
	public void backDoesNothingAndAKeyFocusesTheGameView() {
		// Back is expected to be swallowed, leaving the activity running.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// The ad view is made focusable so it can take focus away from the GL view.
		activity.findViewById(R.id.ad).setFocusable(true);
		activity.findViewById(R.id.ad).requestFocus();
		assertFalse(activity.mGLSurfaceView.isFocused());
		// Any key down, here A, is expected to give focus back to the GL view.
		activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertTrue(activity.mGLSurfaceView.isFocused());
	}
}
