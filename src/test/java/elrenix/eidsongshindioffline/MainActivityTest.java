/*
 * Tests MainActivity under Robolectric: the song list, playback through activity.mediaPlayer,
 * audio focus, the long-press menu that copies a raw song to /sdcard/Android and sets it as a
 * tone, the Rate, Share and More apps buttons, and exit on a second back press. setUp gives every
 * data source an empty MediaInfo so ShadowMediaPlayer accepts it, then launches the app from its
 * launcher intent; the After method deletes the saved songs and any folders this run created. The
 * static start, click and launch helpers are also used by DetailsTest.
 */
package elrenix.eidsongshindioffline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Robolectric runs on the JVM, so this is a real folder on the machine running the tests and
	 * the saved songs are real files.
	 */
	private static final File SDCARD = new File("/sdcard");
	private static final File SAVED = new File(SDCARD, "Android");
	/**
	 * Read when the test instance is made, before the test runs, so cleanup removes only folders
	 * the test created.
	 */
	private final boolean sdcardExisted = SDCARD.exists();
	private final boolean savedExisted = SAVED.exists();
	private MainActivity activity;
	private ListView list;

	/** Starts the activity that the intent names, as Android does. */
	static <T extends Activity> T start(Intent intent) throws Exception {
		// The class comes from the intent's component, so any activity the app starts by explicit
		// intent can be built; setup runs it through to resumed.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		@SuppressWarnings("unchecked")
		T started = (T) Robolectric.buildActivity(type, intent).setup().get();
		return started;
	}

	/** Clicks the button that shows the text, which its android:onClick joins to the activity. */
	static void click(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		// Searches the whole window by shown text: with several matches the first found is
		// clicked, and with none get(0) throws.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	static MainActivity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launcher intent must name MainActivity, or the cast in start fails.
		return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	@Before
	public void setUp() throws Exception {
		// ShadowMediaPlayer rejects a data source it has no MediaInfo for, so an empty one lets
		// every song load.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo());
		activity = launch();
		list = activity.findViewById(R.id.listView1);
	}

	@After
	public void removeSavedSongs() {
		// Menu saves name the file EidSong plus the row position, and the list has ten rows, so 0
		// to 9 covers every file.
		for (int i = 0; i < 10; i++) {
			new File(SAVED, "EidSong" + i + ".mp3").delete();
		}
		// Folders go only if they did not exist before; delete quietly fails on a folder that
		// still holds files.
		if (!savedExisted) SAVED.delete();
		if (!sdcardExisted) SDCARD.delete();
	}

	private void tap(int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Long-presses the row and returns the context menu that opens. */
	private AlertDialog longPress(int position) {
		// The list has no window size under test, so it is measured and laid out by hand to create
		// child views that getChildAt can find.
		list.measure(0, 0);
		list.layout(0, 0, 1000, 5000);
		list.showContextMenuForChild(list.getChildAt(position));
		// The context menu is read back as the latest AlertDialog, which gives its title, items
		// and clicks.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void chooseMenuItem(int position, int item) {
		shadowOf(longPress(position)).clickOnItem(item);
		// Runs whatever the item click posted to the main looper before the test checks results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void songList() {
		String[] songs = { "Aaj Ki Party", "Mubarak Eid Mubarak", "Jumme Ki Raat",
				"Chaand Nazar Aa Gaya", "Arziyan", "Bhar Do Jholi Meri", "Bismillah",
				"Wallah Re Wallah", "Jashn", "Noor-e-Khuda" };
		assertEquals(songs.length, list.getAdapter().getCount());
		for (int i = 0; i < songs.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView text = row.findViewById(R.id.txt);
			ImageView icon = row.findViewById(R.id.img);
			System.out.println((i + 1) + ". " + text.getText());
			assertEquals(songs[i], text.getText().toString());
			assertEquals(R.drawable.at53_play, shadowOf(icon.getDrawable()).getCreatedFromResId());
			assertEquals("fonts/patrick.ttf",
					shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
		}
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
	}

	@Test
	public void playReleasesThePreviousSongAndStopStops() {
		tap(0);
		// Tapping a second row must release the first player, to END, before the new one starts.
		MediaPlayer first = activity.mediaPlayer;
		assertEquals(State.STARTED, shadowOf(first).getState());
		tap(1);
		assertEquals(State.END, shadowOf(first).getState());
		MediaPlayer second = activity.mediaPlayer;
		assertEquals(State.STARTED, shadowOf(second).getState());
		shadowOf(second).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);

		click(activity, "Stop");
		assertEquals(State.END, shadowOf(second).getState());
		assertEquals("Song is Stopped", ShadowToast.getTextOfLatestToast());
		// After Stop, a focus gain and Repeat find no player to work on.
		activity.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		// Item 5 is Repeat; the unchanged toast shows it showed nothing new.
		chooseMenuItem(1, 5);
		assertEquals("Song is Stopped", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void destroyReleasesThePlayingSong() {
		tap(3);
		MediaPlayer player = activity.mediaPlayer;
		// Recreating destroys this instance, which must release the player it held.
		activity.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(State.END, shadowOf(player).getState());
	}

	@Test
	public void audioFocusLossPausesAndGainResumes() {
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Taking the listener from the AudioManager also checks that the activity asked for focus
		// at launch.
		AudioManager.OnAudioFocusChangeListener listener =
				shadowOf(audioManager).getLastAudioFocusRequest().listener;
		// A loss before any song plays must not fail on the null player.
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		tap(2);
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		// A transient loss pauses, and a gain restarts the same player.
		assertEquals(State.PAUSED, shadowOf(activity.mediaPlayer).getState());
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertEquals(State.STARTED, shadowOf(activity.mediaPlayer).getState());
	}

	@Test
	public void repeatTogglesLoopingOfThePlayingSong() {
		tap(4);
		// Row 4's menu acts on the playing player, and each Repeat flips its looping.
		chooseMenuItem(4, 5);
		assertTrue(activity.mediaPlayer.isLooping());
		assertEquals("Repeat is On", ShadowToast.getTextOfLatestToast());
		chooseMenuItem(4, 5);
		assertFalse(activity.mediaPlayer.isLooping());
		assertEquals("Repeat is Off", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void repeatWithNoSongFlipsTheFlagOnly() {
		// With nothing playing, Repeat only flips repeatOn and creates no player.
		chooseMenuItem(0, 5);
		assertTrue(activity.repeatOn);
		assertNull(activity.mediaPlayer);
	}

	@Test
	public void contextMenuSavesTheSongAsEachToneType() throws Exception {
		AlertDialog menu = longPress(1);
		assertEquals("Mubarak Eid Mubarak", shadowOf(menu).getTitle().toString());
		String[] items = activity.getResources().getStringArray(R.array.menu);
		// The six items are used below as save as ringtone, alarm, notification and plain save at
		// 0 to 3, share at 4 and repeat at 5.
		assertEquals(6, shadowOf(menu).getAdapter().getCount());
		for (int i = 0; i < items.length; i++) {
			assertEquals(items[i], ((MenuItem) shadowOf(menu).getAdapter().getItem(i)).getTitle().toString());
		}
		// Dismissed so each later long press's dialog is the latest one.
		menu.dismiss();

		String[] toasts = { "Ringtone set successfully!", "Alarmtone set successfully!",
				"Notification tone set successfully!", "Song saved to 'sdcard/Android' folder!" };
		// The plain save at index 3 still marks the row as a ringtone and no other type.
		String[] flags = { MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_ALARM,
				MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_RINGTONE };
		int[] types = { RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM,
				RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_RINGTONE };
		byte[] song;
		// Here row 1 saves raw resource s2 as EidSong1.mp3: the file takes the position and the
		// resource the position plus one.
		try (InputStream in = activity.getResources().openRawResource(R.raw.s2)) {
			song = in.readAllBytes();
		}
		List<Uri> tones = new ArrayList<>();
		for (int item = 0; item < 4; item++) {
			chooseMenuItem(1, item);
			assertArrayEquals(song, Files.readAllBytes(new File("/sdcard/Android/EidSong1.mp3").toPath()));
			List<ShadowContentResolver.InsertStatement> inserts =
					shadowOf(activity.getContentResolver()).getInsertStatements();
			// Each item adds its own insert, so only the newest is checked.
			ContentValues values = inserts.get(inserts.size() - 1).getContentValues();
			assertEquals("/sdcard/Android/EidSong1.mp3", values.getAsString(MediaStore.MediaColumns.DATA));
			for (String flag : new String[] { MediaStore.Audio.Media.IS_RINGTONE,
					MediaStore.Audio.Media.IS_ALARM, MediaStore.Audio.Media.IS_NOTIFICATION }) {
				// Exactly one flag is true for each item; the flag name is the message, so a
				// failure says which.
				assertEquals(flag, flag.equals(flags[item]), values.getAsBoolean(flag));
			}
			// Item 3 reads TYPE_RINGTONE to compare it with the ringtone item 0 set.
			Uri tone = RingtoneManager.getActualDefaultRingtoneUri(activity, types[item]);
			if (item < 3) {
				// Each tone type sets its default tone to its own new MediaStore entry.
				assertTrue(String.valueOf(tone), tone.toString().startsWith(inserts.get(inserts.size() - 1).getUri() + "/"));
				// A type must not reuse the row set for an earlier type.
				assertFalse(tones.contains(tone));
				tones.add(tone);
			} else {
				// Save leaves the default ringtone as the ringtone item set it.
				assertEquals(tones.get(0), tone);
			}
			assertEquals(toasts[item], ShadowToast.getTextOfLatestToast());
		}
	}

	/** MediaStore as a device may keep it: one row for each path, so a second insert of a path gives null. */
	public static class OneRowEachPath extends ContentProvider {
		private final Set<String> paths = new HashSet<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// HashSet.add is false for a path already seen, so a repeat insert gives null; a new
			// path gets the set's size as its id, so the first path ends in /1 and the second in
			// /2.
			return paths.add(values.getAsString(MediaStore.MediaColumns.DATA))
					? ContentUris.withAppendedId(uri, paths.size()) : null;
		}

		@Override
		public String getType(Uri uri) {
			return "audio/mp3";
		}

		/**
		 * Only insert takes part in the test; query, update and delete give fixed empty answers.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void savingTheSameToneAgainKeepsTheDefaultTone() {
		// Registering under MediaStore's authority routes the app's inserts to OneRowEachPath.
		Robolectric.setupContentProvider(OneRowEachPath.class, MediaStore.AUTHORITY);
		chooseMenuItem(6, 0);
		Uri tone = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
		assertNotNull(tone);
		// The second save of row 6 gets a null insert, and the default ringtone set by the first
		// must stay.
		chooseMenuItem(6, 0);
		assertEquals(tone, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
	}

	@Test
	public void shareSongSavesItAndOpensTheAudioChooser() {
		// Share saves the file but, unlike items 0 to 3, sets no default tone.
		chooseMenuItem(3, 4);
		assertTrue(new File("/sdcard/Android/EidSong3.mp3").exists());
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Audio via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("audio/*", share.getType());
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(stream.toString(), stream.toString().endsWith("/Android/EidSong3.mp3"));
	}

	@Test
	public void rateShareAndMoreAppsButtons() {
		click(activity, "Rate");
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=elrenix.eidsongshindioffline",
				rate.getDataString());

		click(activity, "Share");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=elrenix.eidsongshindioffline",
				share.getStringExtra(Intent.EXTRA_TEXT));

		click(activity, "More apps");
		assertEquals(HomeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateWithNoStoreShowsTheError() {
		// With activities checked, nothing can open the store link, so startActivity throws and
		// the activity must toast and keep running.
		shadowOf(activity.getApplication()).checkActivities(true);
		click(activity, "Rate");
		assertEquals("Something went wrong !", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void secondBackWithinFiveSecondsStopsTheSongAndExits() {
		tap(0);
		activity.onBackPressed();
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// Exiting must release the playing song, not only finish the activity.
		assertEquals(State.END, shadowOf(activity.mediaPlayer).getState());
	}

	@Test
	@Config(instrumentedPackages = "elrenix.eidsongshindioffline")
	public void secondBackAfterFiveSecondsOnlyWarnsAgain() {
		// The app's System.currentTimeMillis() runs on Robolectric's clock here, which starts near 0.
		for (int press = 0; press < 2; press++) {
			// Idling before the first press too puts every press six seconds after anything before
			// it, past the five-second window.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
			// Cleared so the assert sees this press's toast and not the one before.
			ShadowToast.reset();
			activity.onBackPressed();
			assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
			assertFalse(activity.isFinishing());
		}
	}
}
