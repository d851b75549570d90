// Stand-in for Google Mobile Ads' full-screen ad; the ad service itself is not rebuilt. It loads
// as AdView does and shows a plain black screen with a Close button.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

public class InterstitialAd {

	private final Context context;
	private AdListener listener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.answer(context, new AdRequest.Target() {
			@Override
			public AdListener listener() {
				return listener;
			}
		});
	}

	/**
	 * Never calls onAdOpened, which the SDK calls on showing.
	 */
	public void show() {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		Button close = new Button(context);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) listener.onAdClosed();
			}
		});
		dialog.setContentView(close);
		dialog.setCancelable(false);
		dialog.show();
	}
}
