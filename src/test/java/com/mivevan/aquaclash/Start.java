/*
 * Launches the activity and prints its title, the app version and, for each child of the ADLayout
 * view, its class and whether it is visible; it asserts nothing, so it only fails if launch or the
 * lookup throws.
 */
package com.mivevan.aquaclash;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game's activity under Robolectric and prints what is on the screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		aquaclash activity = Robolectric.buildActivity(aquaclash.class).setup().get();
		ViewGroup layout = activity.findViewById(R.id.ADLayout);
		System.out.println(activity.getTitle() + " " + aquaclash.appVersion);
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			// Only VISIBLE prints "visible"; GONE and INVISIBLE both print "hidden".
			System.out.println("  " + child.getClass().getName() + (child.getVisibility() == View.VISIBLE ? " visible" : " hidden"));
		}
	}
}
