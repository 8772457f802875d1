// Stand-in for the Google Mobile Ads banner view: a plain View that loads no ad and makes no
// network call. Only the members the activities call are here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A View here; the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Would request a banner; the stand-in loads nothing. */
	public void loadAd(AdRequest adRequest) {
	}

	/** Called from onPause. */
	public void pause() {
	}

	/** Called from onResume. */
	public void resume() {
	}
}
