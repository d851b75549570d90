// Stand-in for Google Mobile Ads' banner; the ad service itself is not rebuilt. It shows a plain
// green bar in place of an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdListener listener;
	private boolean destroyed;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFF2E7D32);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.answer(getContext(), new AdRequest.Target() {
			@Override
			public AdListener listener() {
				return destroyed ? null : listener;
			}
		});
	}

	/**
	 * Empty here; the SDK pauses ad refresh.
	 */
	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		destroyed = true;
	}
}
