// Stand-in for the Google Mobile Ads interstitial: it loads no ad and makes no network call, so
// isLoaded() stays false and the activities' guarded show() is not reached.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Drops the listener, which the SDK would call on ad events.
	 */
	public void setAdListener(AdListener adListener) {
	}

	/** Would request an ad; the stand-in loads nothing. */
	public void loadAd(AdRequest adRequest) {
	}

	/** Whether an ad is loaded: never, here. */
	public boolean isLoaded() {
		return false;
	}

	/** Shows nothing, since no ad is ever loaded. */
	public void show() {
	}
}
