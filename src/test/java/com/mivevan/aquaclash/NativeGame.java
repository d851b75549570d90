package com.mivevan.aquaclash;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Stands in for the native game in tests: records what the activity hands to native code. */
@Implements(aquaclash.class)
public class NativeGame extends ShadowActivity {

	static final List<String> calls = new ArrayList<>();

	/**
	 * Robolectric runs these in place of aquaclash's methods, so calls are recorded instead of
	 * reaching native code.
	 */
	@Implementation
	protected static void setversion(String s) {
		calls.add("version " + s);
	}

	@Implementation
	protected static void MyTouchevent(boolean value) {
		calls.add("touch " + value);
	}

	@Implementation
	protected static void AdCurrentState(int value) {
		calls.add("state " + value);
	}
}
