/*
 * Robolectric tests of the floor list screen reached from the menu: row counts and labels of the
 * main, annex and seasons lists, what a floor tap starts, the tell-a-friend row and the banner
 * unit. openList, list, row and labels are shared with GuideActivityTest. row asks the adapter for
 * a freshly inflated view, so any position can be checked without scrolling, and labels renders a
 * row as its two button texts. The seasons ListView wraps its adapter for a header and a footer,
 * so ListView positions there are one more than the wrapped adapter's.
 */
package com.galvavex.android_100floors_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amazon.device.ads.AdSize;
import com.mopub.mobileads.AmazonAdBanner;
import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Opens a list the way the menu does: a tap on its menu button. */
	static MainActivity openList(int menuButton) throws Exception {
		MenuActivity menu = MenuActivityTest.launch().get();
		menu.findViewById(menuButton).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	static ListView list(MainActivity activity) {
		return (ListView) activity.findViewById(R.id.listView_level);
	}

	/** A floor row as the list's own adapter builds it. */
	static View row(ListAdapter adapter, int position, ListView parent) {
		// A null convertView makes the adapter inflate a new row; position indexes whichever
		// adapter is passed, wrapped or not.
		return adapter.getView(position, null, parent);
	}

	/** The row's two buttons as "label" or "-" where the slot is hidden. */
	static String labels(View row) {
		return label(row, R.id.level_button1) + " " + label(row, R.id.level_button2);
	}

	private static String label(View row, int id) {
		Button b = (Button) row.findViewById(id);
		// INVISIBLE and GONE both count as hidden.
		return b.getVisibility() == View.VISIBLE ? b.getText().toString() : "-";
	}

	@Test
	public void mainListCountsDownFromTheTopAndOpensAtTheEnd() throws Exception {
		MainActivity activity = openList(R.id.btn_main);
		ListView lv = list(activity);
		ListAdapter adapter = lv.getAdapter();

		// 52 is a blank top row, plus 50 rows of two floors for 100 floors, plus the tell-a-friend
		// row at the end.
		assertEquals(52, adapter.getCount());
		assertEquals(View.INVISIBLE, row(adapter, 0, lv).getVisibility());
		assertEquals("99 100", labels(row(adapter, 1, lv)));
		assertEquals("97 98", labels(row(adapter, 2, lv)));
		assertEquals("1 2", labels(row(adapter, 50, lv)));
		assertNotNull(row(adapter, 51, lv).findViewById(R.id.imageButton_tellFriend));
		// The list opens scrolled to its end, so the last position, the tell-a-friend row, is
		// visible.
		assertEquals(51, lv.getLastVisiblePosition());
	}

	@Test
	public void annexListHidesTheUnusedSlotOfItsOddCount() throws Exception {
		MainActivity activity = openList(R.id.btn_annex);
		ListView lv = list(activity);
		ListAdapter adapter = lv.getAdapter();

		// 15 is the top row, plus 13 rows for 25 floors (the top floor row holds 25 alone), plus
		// the tell-a-friend row.
		assertEquals(15, adapter.getCount());
		assertEquals("25 -", labels(row(adapter, 1, lv)));
		assertEquals("23 24", labels(row(adapter, 2, lv)));
		assertEquals("1 2", labels(row(adapter, 13, lv)));
		assertNotNull(row(adapter, 14, lv).findViewById(R.id.imageButton_tellFriend));
	}

	@Test
	public void seasonsListHasThreeSectionsBetweenItsSlugs() throws Exception {
		MainActivity activity = openList(R.id.btn_seasons);
		ListView lv = list(activity);
		HeaderViewListAdapter wrapper = (HeaderViewListAdapter) lv.getAdapter();
		ListAdapter adapter = wrapper.getWrappedAdapter();

		assertEquals(1, wrapper.getHeadersCount());
		assertEquals(1, wrapper.getFootersCount());
		// 41 is three sections of 13 rows each, for 25 floors apiece, plus the two label rows at
		// 13 and 27.
		assertEquals(41, adapter.getCount());
		for (int first : new int[] { 0, 14, 28 }) {
			assertEquals("25 -", labels(row(adapter, first, lv)));
			assertEquals("23 24", labels(row(adapter, first + 1, lv)));
			assertEquals("1 2", labels(row(adapter, first + 12, lv)));
		}
		assertEquals(activity.getString(R.string.valentine), ((TextView) row(adapter, 13, lv)).getText());
		assertEquals(activity.getString(R.string.christmas), ((TextView) row(adapter, 27, lv)).getText());
	}

	@Test
	public void seasonsSectionsFollowTheirOwnCounts() throws Exception {
		MainActivity activity = openList(R.id.btn_seasons);
		ListView lv = list(activity);
		// The counts are set before the adapter is built; 24 floors make 12 rows, 21 make 11 with
		// the top holding 21 alone, and 26 make 13.
		Assets.MAX_VALENTINE_FLOORS = 24;
		Assets.MAX_XMAS_FLOORS = 21;
		Assets.MAX_HALLOWEEN_FLOORS = 26;
		SeasonLevelAdapter adapter = new SeasonLevelAdapter(activity, R.layout.levels_item_seasons,
				new int[] { R.id.level_button1, R.id.level_button2 });

		// With no header in this bare adapter, Valentine fills rows 0 to 11, its label is 12,
		// Christmas fills 13 to 23, its label is 24, and Halloween fills 25 to 37.
		assertEquals(12 + 11 + 13 + 2, adapter.getCount());
		assertEquals("23 24", labels(row(adapter, 0, lv)));
		assertEquals("1 2", labels(row(adapter, 11, lv)));
		assertEquals(activity.getString(R.string.valentine), ((TextView) row(adapter, 12, lv)).getText());
		assertEquals("21 -", labels(row(adapter, 13, lv)));
		assertEquals("1 2", labels(row(adapter, 23, lv)));
		assertEquals(activity.getString(R.string.christmas), ((TextView) row(adapter, 24, lv)).getText());
		assertEquals("25 26", labels(row(adapter, 25, lv)));
		assertEquals("1 2", labels(row(adapter, 37, lv)));
		openList(R.id.btn_seasons); // restores the shipped counts
	}

	@Test
	public void tappingAFloorOpensItsGuideAndClosesTheList() throws Exception {
		MainActivity main = openList(R.id.btn_main);
		// Position 1 of the main list is "99 100", so level_button1 must start floor 99 of type 1.
		row(list(main).getAdapter(), 1, list(main)).findViewById(R.id.level_button1).performClick();
		assertGuide(main, 1, 99);

		// Seasons: one floor of each section, Valentine (5), Christmas (4) and Halloween (3).
		int[][] rowTypeFloor = { { 1, 5, 23 }, { 15, 4, 23 }, { 29, 3, 23 } };
		for (int[] expected : rowTypeFloor) {
			MainActivity seasons = openList(R.id.btn_seasons);
			ListView lv = list(seasons);
			// The +1 skips the ListView's header, so { 1, 5, 23 } taps wrapped row 1, "23 24", and
			// expects floor 23 of type 5.
			row(lv.getAdapter(), expected[0] + 1, lv).findViewById(R.id.level_button1).performClick();
			assertGuide(seasons, expected[1], expected[2]);
		}
	}

	private static void assertGuide(MainActivity list, int levelType, int floor) {
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(levelType, started.getIntExtra("levelType", 0));
		assertEquals(floor, started.getIntExtra("FLOOR_LABLE", 0));
		assertTrue(list.isFinishing());
	}

	@Test
	public void tellAFriendSharesTheAppOnEveryList() throws Exception {
		for (int button : new int[] { R.id.btn_main, R.id.btn_annex, R.id.btn_seasons }) {
			MainActivity activity = openList(button);
			ListView lv = list(activity);
			ListAdapter adapter = lv.getAdapter();
			// The last position is the tell-a-friend row; for seasons it is the ListView's footer.
			row(adapter, adapter.getCount() - 1, lv).findViewById(R.id.imageButton_tellFriend).performClick();

			Intent chooser = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals(activity.getString(R.string.email_suject), send.getStringExtra(Intent.EXTRA_SUBJECT));
			assertEquals(activity.getString(R.string.email_content), send.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void bannerPicksThePhoneOrTabletUnit() throws Exception {
		assertBanner(openList(R.id.btn_main), "phone-banner-unit", AdSize.SIZE_300x50);

		// The qualifier holds for activities built after it in this test, so the annex list
		// resolves as a large screen and gets the tablet unit.
		RuntimeEnvironment.setQualifiers("large");
		assertBanner(openList(R.id.btn_annex), "tablet-banner-unit", AdSize.SIZE_600x90);
	}

	static void assertBanner(android.app.Activity activity, String unit, AdSize size) {
		// MainActivity keeps its banner bar under a different id than the guide; in both the
		// banner is the bar's first child.
		int bar = activity instanceof MainActivity ? R.id.linearLayout_adBar : R.id.linearLayout_content_adBar;
		MoPubView banner = (MoPubView) ((LinearLayout) activity.findViewById(bar)).getChildAt(0);
		assertEquals(unit, banner.getAdUnitId());
		assertEquals(size, banner.getLocalExtras().get(AmazonAdBanner.STR_ADSIZE));
	}
}
