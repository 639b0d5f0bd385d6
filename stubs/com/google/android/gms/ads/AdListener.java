/*
 * Stand-in for the ad service's listener: the ad service is not available here and is not rebuilt.
 * Only the callbacks that the game overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
