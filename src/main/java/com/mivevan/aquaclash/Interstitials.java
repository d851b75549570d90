package com.mivevan.aquaclash;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One full-screen ad, loaded at once. Its state is 1 while loading, 2 once loaded, 3 when the load
 * failed and 4 when the shown ad was closed. Each change goes to native code.
 */
public class Interstitials {

	private final InterstitialAd interstitial;
	private int adState;

	public Interstitials(aquaclash activity) {
		interstitial = new InterstitialAd(activity);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				setAdState(2);
				aquaclash.AdLoaded(true);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				setAdState(3);
				aquaclash.AdLoaded(false);
			}

			@Override
			public void onAdClosed() {
				setAdState(4);
			}
		});
		// Set before loadAd, so native code hears 1 before the answer brings 2 or 3.
		setAdState(1);
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	private void setAdState(int state) {
		adState = state;
		aquaclash.AdCurrentState(state);
	}

	public int getAdSate() {
		return adState;
	}

	public void showFullScreenAd() {
		// Only a loaded ad shows; in states 1, 3 and 4 this does nothing.
		if (adState == 2) interstitial.show();
	}

	public void nullAllListner() {
		interstitial.setAdListener(null);
	}
}
