/*
 * Stand-in for the ad service's interstitial: the ad service is not available here and is not
 * rebuilt. Loading reports the ad loaded to the listener at once; show() shows nothing and only
 * logs that it was asked to.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest request) {
		if (adListener != null) {
			// The listener is called before loadAd returns, unlike the service, which reports
			// later, after a network load.
			adListener.onAdLoaded();
		}
	}

	public void show() {
		Log.i("InterstitialAd", "show");
	}
}
