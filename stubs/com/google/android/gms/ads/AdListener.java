// Stand-in for Google Mobile Ads' listener; the ad service itself is not rebuilt.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdOpened() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
