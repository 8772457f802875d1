/*
 * Plays ten bundled songs from a list, lets a long press copy a song to external storage as a
 * ringtone, alarm or notification tone, save it or share it, and shows banner and interstitial
 * ads. The arrays songRawIds, songIcons and songNames are parallel, so one list position picks the
 * name and icon through SongListAdapter and the raw resource through playSong and saveAsTone. The
 * single mediaPlayer field holds the current player: playSong replaces it, stopClick clears it,
 * and the focus, back and destroy handlers check it first. repeatOn carries the looping choice
 * from the context menu into each new player.
 */
package elrenix.eidsongshindioffline;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity implements AudioManager.OnAudioFocusChangeListener {

	/**
	 * Used to build the store links in the share menu option, rate and shareToUser.
	 */
	String packageName = "elrenix.eidsongshindioffline";

	/**
	 * One Toast shared by rate, so a repeated failure replaces the shown text instead of queueing
	 * another toast.
	 */
	private static Toast toast;

	private AudioManager audioManager;
	MediaPlayer mediaPlayer;
	/**
	 * Flipped by context menu item 5 and applied by playSong to every newly created player.
	 */
	Boolean repeatOn = false;
	/**
	 * The index order must match songNames and songIcons, because a list or context-menu position
	 * indexes all three arrays.
	 */
	private static final int[] songRawIds = { R.raw.s1, R.raw.s2, R.raw.s3,
			R.raw.s4, R.raw.s5, R.raw.s6, R.raw.s7, R.raw.s8, R.raw.s9,
			R.raw.s10 };

	InterstitialAd interstitialAd;
	long lastBackPressTime;

	/**
	 * The Google Mobile Ads Adview
	 */
	AdView adView;

	Integer[] songIcons = { R.drawable.at53_play, R.drawable.at53_play,
			R.drawable.at53_play, R.drawable.at53_play, R.drawable.at53_play,
			R.drawable.at53_play, R.drawable.at53_play, R.drawable.at53_play,
			R.drawable.at53_play, R.drawable.at53_play };

	String[] songNames = { "Aaj Ki Party", "Mubarak Eid Mubarak",
			"Jumme Ki Raat", "Chaand Nazar Aa Gaya", "Arziyan",

			"Bhar Do Jholi Meri", "Bismillah", "Wallah Re Wallah", "Jashn",
			"Noor-e-Khuda" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Created once with the application context; rate cancels it and sets new text rather than
		// making a new toast.
		toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Both requests register this activity, so focus changes for either stream arrive in
		// onAudioFocusChange.
		audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
		audioManager.requestAudioFocus(this, AudioManager.STREAM_NOTIFICATION,
				AudioManager.AUDIOFOCUS_GAIN);

		adView = this.findViewById(R.id.adView);

		// The listener set below shows the ad as soon as any load completes, so each later loadAd
		// call (list click, notification option, shareToUser) also ends in an immediate show.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.INTERSTITIAL_ad_unit_id));
		final AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		// show the interstitial as soon as it is available
		interstitialAd.setAdListener(new AdListener() { @Override public final void onAdLoaded() { if(interstitialAd != null && interstitialAd.isLoaded()) {interstitialAd.show();}}});

		adView.loadAd(adRequest);

		// Registering the list makes a long press on a row call onCreateContextMenu and then
		// onContextItemSelected.
		ListView listView = findViewById(R.id.listView1);
		registerForContextMenu(listView);
		SongListAdapter adapter = new SongListAdapter(this, songNames,
				songIcons);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				view.setSelected(true);
				Log.i("TAG", "p1");
				playSong(position);
				Log.i("TAG", "p2");
				// Only positions 0, 3, 6 and 9 ask for a new interstitial, and only if none is
				// loaded; tapping position 3 may reload, tapping position 4 never does.
				if (position % 3 == 0) {
					if (!interstitialAd.isLoaded()) {
						final AdRequest adRequest = new AdRequest.Builder().build();
						interstitialAd.loadAd(adRequest);
					}
				}

			}
		});
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		Log.i("TAG", "p3");
		// Item ids are the indices of R.array.menu, so the array order must match the branches in
		// onContextItemSelected: 0 ringtone, 1 alarm, 2 notification, 3 save, 4 share, 5 repeat.
		if (v.getId() == R.id.listView1) {
			AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
			menu.setHeaderTitle(songNames[info.position]);
			String[] menuItems = getResources().getStringArray(R.array.menu);
			for (int i = 0; i < menuItems.length; i++) {
				menu.add(Menu.NONE, i, i, menuItems[i]);
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// info.position is the long-pressed row; it indexes songRawIds and also names the copied
		// file.
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item
				.getMenuInfo();
		int menuItemIndex = item.getItemId();
		Log.i("TAG", "p4");
		if (menuItemIndex == 0) {

			// A toast appears only when saveAsTone returns true; a failed copy shows nothing.
			if (saveAsTone(info.position, songRawIds[info.position], 0)) {
				Toast.makeText(getBaseContext(), "Ringtone set successfully!",
						Toast.LENGTH_LONG).show();
			}

		}

		else if (menuItemIndex == 1) {

			if (saveAsTone(info.position, songRawIds[info.position], 1)) {
				Toast.makeText(getBaseContext(), "Alarmtone set successfully!",
						Toast.LENGTH_LONG).show();

			}
		} else if (menuItemIndex == 2) {

			if (saveAsTone(info.position, songRawIds[info.position], 2)) {
				Toast.makeText(getBaseContext(),
						"Notification tone set successfully!", Toast.LENGTH_LONG)
						.show();

				// Of the save options, only the notification tone requests a new interstitial.
				if (!interstitialAd.isLoaded()) {
					final AdRequest adRequest = new AdRequest.Builder().build();
					interstitialAd.loadAd(adRequest);
				}
			}
		} else if (menuItemIndex == 3) {

			// Tone type 3 flags the copy as a ringtone, as the ringtone option does, but sets no
			// default tone.
			if (saveAsTone(info.position, songRawIds[info.position], 3)) {
				Toast.makeText(getBaseContext(),
						"Song saved to 'sdcard/Android' folder!",
						Toast.LENGTH_LONG).show();
			}

		}

		else if (menuItemIndex == 4) {
			// Type 3 first writes the file without changing any default tone, so the shared stream
			// points at a file named "EidSong" plus the position plus ".mp3", the same name
			// saveAsTone writes.
			if (saveAsTone(info.position, songRawIds[info.position], 3)) {

				String filelink = Environment.getExternalStorageDirectory()
						+ "/Android/EidSong" + info.position + ".mp3";
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("audio/*");
				share.putExtra(Intent.EXTRA_SUBJECT,
						"Download Link Eid Songs 2017");
				share.putExtra(Intent.EXTRA_STREAM,
						Uri.parse("file:///" + filelink));
				share.putExtra(
						Intent.EXTRA_TEXT,
						"Audio shared by : \n https://market.android.com/details?id="
								+ packageName);
				startActivity(Intent.createChooser(share, "Share Audio via"));

			}
		} else if (menuItemIndex == 5) {
			// repeatOn flips even when no song has played; setLooping then throws on the null
			// player, the catch swallows it, and playSong applies the flag to the next player.
			repeatOn = !repeatOn;

			try {

				if (repeatOn) {
					mediaPlayer.setLooping(true);
					Toast.makeText(getApplicationContext(), "Repeat is On",
							Toast.LENGTH_SHORT).show();

				} else {
					mediaPlayer.setLooping(false);
					Toast.makeText(getApplicationContext(), "Repeat is Off",
							Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return true;
	}

	/**
	 * Copies the raw song to /sdcard/Android/EidSong<position>.mp3, registers it with MediaStore
	 * and makes it the default tone. toneType 0 is ringtone, 1 is alarm and 2 is notification; 3
	 * flags the copy as a ringtone and leaves the default tones as they are. Any other value leaves
	 * the three flags unset and falls back to TYPE_RINGTONE. Returns false only when reading or
	 * writing the file throws.
	 */
	private boolean saveAsTone(int position, int resId, int toneType) {

		// The buffer is sized from available() and filled with one read call, so the whole song is
		// held in memory before it is written.
		InputStream is = getBaseContext().getResources().openRawResource(resId);
		byte[] data;
		try {
			data = new byte[is.available()];
			is.read(data);
			is.close();
		} catch (IOException e) {
			return false;
		}

		// The name depends only on the position, so saving the same song again overwrites the
		// earlier copy; position 4 gives EidSong4.mp3.
		String fileName = "EidSong" + position + ".mp3";

		File path = new File("/sdcard/Android/");
		// Creates the directory on the first save.
		if (!path.exists()) {
			path.mkdirs();
		}

		FileOutputStream fos;
		try {
			fos = new FileOutputStream("/sdcard/Android/" + fileName);
			fos.write(data);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException e) {
			return false;
		}

		// Asks the media scanner to index the new file.
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.parse("file:///sdcard/Android/" + fileName)));

		File filenew = new File("/sdcard/Android/", fileName);
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, filenew.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, "Eid Songs 2017");
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST, "Sample Studio");

		// Exactly one of the three flags is true for types 0 to 3; type 3 is marked as a ringtone,
		// the same as type 0.
		if (toneType == 0 || toneType == 3) {
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			values.put(MediaStore.Audio.Media.IS_ALARM, false);
		} else if (toneType == 1) {
			values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			values.put(MediaStore.Audio.Media.IS_ALARM, true);
		} else if (toneType == 2) {
			values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			values.put(MediaStore.Audio.Media.IS_ALARM, false);
		}
		// Every saved copy is marked as not music, whatever the tone type.
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		// Picks the MediaStore audio table that matches the file's path, and the values are
		// inserted there.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(filenew
				.getAbsolutePath());

		Uri newUri = this.getContentResolver().insert(uri, values);

		// set the default tone matching the requested tone type; a path that MediaStore already
		// holds may give no new entry, and then the default stays as it was
		int ringtoneType = RingtoneManager.TYPE_RINGTONE;
		if (toneType == 1) {
			ringtoneType = RingtoneManager.TYPE_ALARM;
		} else if (toneType == 2) {
			ringtoneType = RingtoneManager.TYPE_NOTIFICATION;
		}

		// Type 3 never touches the defaults, and a null insert result skips the change; either way
		// the method still returns true.
		if (toneType != 3 && newUri != null) {
			RingtoneManager.setActualDefaultRingtoneUri(this,
					ringtoneType, newUri);
		}

		return true;
	}

	/**
	 * Releasing the old player first keeps at most one song playing; a new player is created for
	 * every click, even on the same row.
	 */
	final void playSong(int songnumber) {
		if (mediaPlayer != null) {
			mediaPlayer.release();

		}
		mediaPlayer = MediaPlayer.create(this, songRawIds[songnumber]);
		mediaPlayer.setLooping(repeatOn);
		mediaPlayer.start();

	}

	// ------------stop song button ----------
	public void stopClick(View v) {
		// Setting the field to null lets playSong, onAudioFocusChange and onBackPressed see that
		// nothing is playing.
		try {
			if (mediaPlayer != null) {

				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				Toast.makeText(getApplicationContext(), "Song is Stopped",
						Toast.LENGTH_SHORT).show();

			}
		} catch (IllegalStateException e) {
		}

	}

	// --------------------------
	public void moreappClick(View v) {
		// Opens HomeActivity from this screen.
		Intent myIntent = new Intent(getApplicationContext(),
				HomeActivity.class);

		startActivity(myIntent);

	}

	// --------- rate and share apps to users-------------
	// ---------- Rate on this app --------

	public void rate(View v) {
		// Any exception from startActivity, such as no app able to open the link, shows the shared
		// toast instead.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW)
				.setData(Uri.parse("https://play.google.com/store/apps/details?id="
						+ packageName));
		try {
			startActivity(goToMarket);
		} catch (Exception e) {
			toast.cancel();
			toast.setText("Something went wrong !");
			toast.show();
		}

	}

	// -------------Share to other people---------

	public void shareToUser(View v) {
		try {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,
					"Download Link Eid Songs Offline 2017");
			sendIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"https://play.google.com/store/apps/details?id="
									+ packageName);
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Share via"));

		} catch (Exception e) {

			Toast.makeText(getBaseContext(), "Something went wrong in memory !",
					Toast.LENGTH_SHORT).show();
		}
		// Runs whether or not the share chooser started, so every share press can reload the
		// interstitial.
		if (!interstitialAd.isLoaded()) {
			final AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}

	}


@Override

public void onBackPressed() {

   // lastBackPressTime starts at 0, so the first press always shows the hint; presses at 0 ms and
   // 3000 ms exit, presses at 0 ms and 6000 ms show the hint again.
   long t = System.currentTimeMillis();

   if (t - lastBackPressTime > 5000) {

       Toast.makeText(getBaseContext(),"Press back again to exit",Toast.LENGTH_LONG).show();

       lastBackPressTime = t;

   } else {

           try {

           if(mediaPlayer!= null){

           mediaPlayer.stop();

           mediaPlayer.release();

           // Focus is given up here only when a player exists; otherwise onDestroy gives it up.
           audioManager.abandonAudioFocus(this);

           }
           } catch (IllegalStateException e)
           
           {
           }

       // Runs after the player is stopped, so playback never outlives the screen on exit.
       super.onBackPressed();

       super.finish();

   }

}
	@Override
	public void onAudioFocusChange(int focusChange) {

		if (mediaPlayer == null) {
			return;
		}

		// Every loss constant is zero or negative (loss, transient loss, transient loss with
		// ducking), so all of them pause; any positive gain value resumes the current player.
		if (focusChange <= 0) {
			// AUDIOFOCUS_LOSS

			mediaPlayer.pause();

		} else {
			// AUDIOFOCUS_GAIN
			mediaPlayer.start();

		}

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Focus is given up and the player released whenever the activity is destroyed, not only
		// after a back press.
		audioManager.abandonAudioFocus(this);
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

	@Override
	public void onResume() {
	    try {
		super.onResume();
		// Pairs with adView.pause in onPause, so the banner runs only while the screen is in
		// front.
		if(adView != null){adView.resume();}
	    } catch (Exception e) {} 
	    	
	}

	@Override
	public void onPause() {if(adView != null){adView.pause();}super.onPause();
	}

}
