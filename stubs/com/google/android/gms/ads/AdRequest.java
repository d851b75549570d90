// Stand-in for Google Mobile Ads' request; the ad service itself is not rebuilt. A load answers
// through the listener on the main looper, posted: loaded while a network is connected, else the
// network error 2.
package com.google.android.gms.ads;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {

	Location location;
	boolean childDirected;

	interface Target {
		AdListener listener();
	}

	static void answer(final Context context, final Target target) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AdListener listener = target.listener();
				if (listener == null) return;
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = cm.getActiveNetworkInfo();
				// A connected network always loads here; the SDK can still answer no fill (3).
				if (info != null && info.isConnected()) listener.onAdLoaded();
				else listener.onAdFailedToLoad(2);
			}
		});
	}

	public static class Builder {
		private final AdRequest request = new AdRequest();

		public Builder setLocation(Location location) {
			request.location = location;
			return this;
		}

		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			request.childDirected = childDirected;
			return this;
		}

		public AdRequest build() {
			return request;
		}
	}
}
