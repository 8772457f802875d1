/*
 * Shows the item picked on the home list. On creation it loads a banner and an interstitial with
 * one shared request, and it puts DisplayItem.labelText in the header. PlayClick first checks the
 * active network, then turns DisplayItem.keyText into a video link and opens it with ACTION_VIEW.
 * The other handlers open a store search, show a download hint, or share a store link and then try
 * to show the interstitial.
 */
package elrenix.eidsongshindioffline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Detail screen for the item picked in HomeActivity. It reads the static DisplayItem.keyText and
 * labelText, which must be set before this activity starts.
 */
public class Details extends Activity {
	
	AdView adView;

	InterstitialAd interstitialAd;
	/**
	 * Every PlayClick resets this before reading it, so a value left from an earlier call never
	 * decides a later one.
	 */
	private boolean connected = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.details);

		adView = this.findViewById(R.id.adView);

		this.interstitialAd = new InterstitialAd(this);

		this.interstitialAd
				.setAdUnitId(getString(R.string.INTERSTITIAL_ad_unit_id));

		// One request object serves both the interstitial loaded here and the banner loaded below.
		AdRequest adrequest = new AdRequest.Builder().build();
		this.interstitialAd.loadAd(adrequest);
		// With this listener the interstitial appears as soon as it finishes loading, with no user
		// action.
		this.interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Shows only when interstitialAd.isLoaded() holds; see showInterstitial.
				showInterstitial();
			}
		});

		adView.loadAd(adrequest);

		TextView txtheader = findViewById(R.id.txtheader);

		// An empty label keeps the header text from the layout; labelText must not be null here.
		if (DisplayItem.labelText.length() > 0)
			txtheader.setText(DisplayItem.labelText);

	}

	private void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	public void moreappClick(View v) {
		try {
			// Tries the store app's market scheme first; if starting it throws, for example when
			// no app handles that scheme, the same search opens as a web page.
			startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("market://search?q=ExampleDev")));
		} catch (Exception e) {
			startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/search?q=ExampleDev&hl=en")));
		}
	}

	public void PlayClick(View v) {
		
		 ConnectivityManager connectivityManager = (ConnectivityManager)
		 getSystemService(Context.CONNECTIVITY_SERVICE);
		 // getActiveNetworkInfo returns null when no network is active, and the null check sends
		 // that case to the toast branch.
		 NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

		 if (activeNetInfo != null && activeNetInfo.isConnected())
		 connected = true;
		 else {
		 Toast.makeText(this, "Please check your internet connection and try again!", Toast.LENGTH_LONG).show();
		 connected = false;
		 }
		
		 if(connected){
		
		String VideoName = "";
		Log.i("Video name", DisplayItem.keyText);
		
		// keyText holds the list position as a string, "0" to "14", matching the 15 rows built
		// in HomeActivity; it must not be null.
		if(DisplayItem.keyText.equals("0")){
			VideoName="https://youtu.be/vlS7oilbya0";
		}else if(DisplayItem.keyText.equals("1")){
			VideoName="https://youtu.be/-5ff0lgzUOs";
		}else if(DisplayItem.keyText.equals("2")){
			VideoName="https://youtu.be/dv_Qjzca56k";
		}else if(DisplayItem.keyText.equals("3")){
			VideoName="https://youtu.be/swcVuF201AE";
		}else if(DisplayItem.keyText.equals("4")){
			VideoName="https://youtu.be/JA09HEGTzCU";
		}else if(DisplayItem.keyText.equals("5")){
			VideoName="https://youtu.be/iEicTmWnsPI";
		}else if(DisplayItem.keyText.equals("6")){
			VideoName="https://youtu.be/n6iyy3oNazQ";
		}else if(DisplayItem.keyText.equals("7")){
			VideoName="https://youtu.be/EchqQjMHwqo";
		}else if(DisplayItem.keyText.equals("8")){
			VideoName="https://youtu.be/ufpdtabUku8";
		}else if(DisplayItem.keyText.equals("9")){
			VideoName="https://youtu.be/JJ5r5Z6G2Zo";
		}else if(DisplayItem.keyText.equals("10")){
			VideoName="https://youtu.be/HAKp1hyeaFU";
		}else if(DisplayItem.keyText.equals("11")){
			VideoName="https://youtu.be/c4uYjMpE1l8";
		}else if(DisplayItem.keyText.equals("12")){
			VideoName="https://youtu.be/Pam8tXa6pkM";
		}else if(DisplayItem.keyText.equals("13")){
			VideoName="https://youtu.be/ld8KXPI1NpE";
		}else if(DisplayItem.keyText.equals("14")){
			VideoName="https://youtu.be/9_BUZaTcozs";
		}		
		
		Intent intent=new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(VideoName));
		startActivity(intent);
		Log.i("Video", "Video Playing....");
		}
	}

	public void DownloadClick(View v) {
		Toast.makeText(
				getBaseContext(),
				"To download the file you need to simply click on 'Save Video Offline' Button on Playing Video Page/URL.",
				Toast.LENGTH_LONG).show();
	}

	public void shareToUser(View view) {
		try {

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// packageName is an instance field declared further down, and field initializers run
			// at construction, so it is already set when this handler runs.
			String shareBody = "Eid Songs Offline 2017 \n" + " \n "
					+ "https://play.google.com/store/apps/details?id=" + packageName;

			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					"ExampleDev : Eid Songs Offline 2017");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share via"));

		} catch (Exception e) {
			Toast.makeText(getBaseContext(),
					"Something went wrong in memory !", Toast.LENGTH_SHORT)
					.show();
		}
		// Runs after both the success path and the failure path; showInterstitial does nothing
		// unless an ad has finished loading.
		showInterstitial();
	}

	String packageName = "elrenix.eidsongshindioffline";

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		// The banner resumes before super.onResume and pauses before super.onPause. The null
		// checks cover a layout without the adView id, where findViewById returned null.
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

}
