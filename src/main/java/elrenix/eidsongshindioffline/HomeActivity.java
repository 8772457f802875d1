/*
 * Builds the home list after loading a banner and an interstitial that shows once it has loaded.
 * It pairs the first 15 entries of the FileName and DisplayName string arrays into DisplayItem
 * rows. Tapping a row stores that row's FileName entry in DisplayItem.keyText and its shown text
 * in DisplayItem.labelText, then starts Details. Details reads both static fields, so they must be
 * set before startActivity.
 */
package elrenix.eidsongshindioffline;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends Activity {
	String packageName = "elrenix.eidsongshindioffline";
	AdView adView;
	InterstitialAd interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_home);

		adView = this.findViewById(R.id.adView);

		this.interstitialAd = new InterstitialAd(this);

		this.interstitialAd.setAdUnitId(getString(R.string.INTERSTITIAL_ad_unit_id));

		AdRequest adrequest = new AdRequest.Builder().build();
		this.interstitialAd.loadAd(adrequest);

		// Same guarded display as Details.showInterstitial: show() is called only when isLoaded()
		// holds.
		this.interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

				if (interstitialAd != null && interstitialAd.isLoaded()) {
					interstitialAd.show();
				}

			}
		});

		adView.loadAd(adrequest);

		final ListView lv = findViewById(R.id.listView1);
		Resources res = getResources();
		// FileName is final so the click listener can read it. Both arrays must hold at least 15
		// entries, or the row construction below throws ArrayIndexOutOfBoundsException.
		final String[] FileName = res.getStringArray(R.array.FileName);
		String[] DisplayName = res.getStringArray(R.array.DisplayName);

		// Row i pairs FileName[i] with DisplayName[i], so a list position also indexes FileName in
		// the click handler.
		DisplayItem[] holder = new DisplayItem[15];
		holder[0] = new DisplayItem(FileName[0].toString(),
				DisplayName[0].toString());
		holder[1] = new DisplayItem(FileName[1].toString(),
				DisplayName[1].toString());
		holder[2] = new DisplayItem(FileName[2].toString(),
				DisplayName[2].toString());
		holder[3] = new DisplayItem(FileName[3].toString(),
				DisplayName[3].toString());
		holder[4] = new DisplayItem(FileName[4].toString(),
				DisplayName[4].toString());
		holder[5] = new DisplayItem(FileName[5].toString(),
				DisplayName[5].toString());
		holder[6] = new DisplayItem(FileName[6].toString(),
				DisplayName[6].toString());
		holder[7] = new DisplayItem(FileName[7].toString(),
				DisplayName[7].toString());
		holder[8] = new DisplayItem(FileName[8].toString(),
				DisplayName[8].toString());
		holder[9] = new DisplayItem(FileName[9].toString(),
				DisplayName[9].toString());
		holder[10] = new DisplayItem(FileName[10].toString(),
				DisplayName[10].toString());
		holder[11] = new DisplayItem(FileName[11].toString(),
				DisplayName[11].toString());
		holder[12] = new DisplayItem(FileName[12].toString(),
				DisplayName[12].toString());
		holder[13] = new DisplayItem(FileName[13].toString(),
				DisplayName[13].toString());
		holder[14] = new DisplayItem(FileName[14].toString(),
				DisplayName[14].toString());

		// An ArrayAdapter built with a layout id needs raw to be a TextView and fills it with each
		// DisplayItem's toString(). The click handler's cast of the row view relies on the same
		// fact.
		ArrayAdapter<DisplayItem> adapter = new ArrayAdapter<DisplayItem>(this,
				R.layout.raw, holder);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				String displayitemlabel = ((TextView) view).getText()
						.toString();
				// Details picks its video link by comparing this string with fixed keys, so a
				// FileName entry that matches none of them gets no link there.
				DisplayItem.keyText = FileName[position].toString();
				DisplayItem.labelText = displayitemlabel;

				Intent i = new Intent(getApplicationContext(), Details.class);
				startActivity(i);

			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		// Unlike Details, super.onResume runs before the banner resumes here, and any exception
		// from either call is caught and dropped.
		try {
			super.onResume();
			if (adView != null) {
				adView.resume();
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
}
