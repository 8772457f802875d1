/*
 * Drives the Details screen the way a user reaches it: MainActivity's More apps button opens
 * HomeActivity, a tap on a list row opens Details, and each helper builds the activity from the
 * intent the previous screen fired, using MainActivityTest's launch, click and start. The tests
 * press Details' buttons and check the toast shown or the intent started, reading both through
 * Robolectric shadows, which also set the network state and the installed activities.
 */
package elrenix.eidsongshindioffline;

import static elrenix.eidsongshindioffline.MainActivityTest.click;
import static elrenix.eidsongshindioffline.MainActivityTest.launch;
import static elrenix.eidsongshindioffline.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

	/** Opens HomeActivity with MainActivity's More apps button. */
	private static HomeActivity home() throws Exception {
		MainActivity main = launch();
		click(main, "More apps");
		// getNextStartedActivity only records the intent, so start must build the activity from
		// it.
		return start(shadowOf(main).getNextStartedActivity());
	}

	/** Taps the row of HomeActivity and returns the intent that it starts. */
	private static Intent tap(HomeActivity home, int position) {
		ListView list = home.findViewById(R.id.listView1);
		// performItemClick needs a row view, so the adapter's view for that position is built
		// here, and the position doubles as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(home).getNextStartedActivity();
	}

	private static Details details(int position) throws Exception {
		return start(tap(home(), position));
	}

	@Test
	public void videoListShowsFifteenLabelsAndOpensDetails() throws Exception {
		HomeActivity home = home();
		ListView list = home.findViewById(R.id.listView1);
		String[] labels = home.getResources().getStringArray(R.array.DisplayName);
		assertEquals(15, list.getAdapter().getCount());
		// Row i must show entry i of DisplayName, so the adapter and that array have to stay in
		// the same order.
		for (int i = 0; i < 15; i++) {
			assertEquals(labels[i], ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		// The tapped row must open Details by explicit class name.
		assertEquals(Details.class.getName(), tap(home, 7).getComponent().getClassName());
	}

	@Test
	public void headerShowsTheRowAndPlayOpensItsVideo() throws Exception {
		Details details = details(3);
		// Position 3 is the fourth row, whose label the header must show.
		assertEquals("Eid Video 4", ((TextView) details.findViewById(R.id.txtheader)).getText().toString());
		click(details, "Play");
		Intent video = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("https://youtu.be/swcVuF201AE", video.getDataString());
	}

	@Test
	public void emptyLabelKeepsTheLayoutHeader() throws Exception {
		// labelText is static state shared across activities, set directly here instead of by
		// tapping a row.
		DisplayItem.labelText = "";
		// A bare intent skips HomeActivity, so no row sets the label, and the empty label must
		// leave the layout's header text.
		Details details = start(new Intent(RuntimeEnvironment.getApplication(), Details.class));
		assertEquals("Eid Songs Video", ((TextView) details.findViewById(R.id.txtheader)).getText().toString());
	}

	@Test
	public void playWithNoNetworkAsksForIt() throws Exception {
		Details details = details(0);
		ConnectivityManager connectivity = (ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is read as offline, so Play must toast and start nothing.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		click(details, "Play");
		assertEquals("Please check your internet connection and try again!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(details).getNextStartedActivity());
	}

	@Test
	public void downloadMoreAppsAndShare() throws Exception {
		Details details = details(1);
		click(details, "Download");
		assertEquals("To download the file you need to simply click on 'Save Video Offline' Button on Playing Video Page/URL.",
				ShadowToast.getTextOfLatestToast());

		click(details, "More apps");
		// The store search opens through a market: link when something can handle it.
		assertEquals("market://search?q=ExampleDev", shadowOf(details).getNextStartedActivity().getDataString());

		click(details, "Share");
		Intent chooser = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The share intent travels inside the chooser as its EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Eid Songs Offline 2017 \n \n https://play.google.com/store/apps/details?id=elrenix.eidsongshindioffline",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreAppsFallsBackToTheWebStore() throws Exception {
		Details details = details(1);
		// With activities checked, startActivity throws when nothing matches, so the market: link
		// fails and Details must fall back to the https store search.
		shadowOf(details.getApplication()).checkActivities(true);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addDataScheme("https");
		// An implicit startActivity only matches filters with the default category, so without it
		// the browser below would not be found.
		web.addCategory(Intent.CATEGORY_DEFAULT);
		ComponentName browser = new ComponentName("browser", "browser.Main");
		shadowOf(details.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(details.getPackageManager()).addIntentFilterForActivity(browser, web);
		click(details, "More apps");
		assertEquals("https://play.google.com/store/search?q=ExampleDev&hl=en",
				shadowOf(details).getNextStartedActivity().getDataString());
	}
}
