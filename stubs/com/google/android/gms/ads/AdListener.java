// Stand-in for the Google Mobile Ads listener: onAdLoaded() would be called once an ad has loaded,
// which the stand-in never does.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
