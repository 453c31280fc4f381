/*
 * Robolectric tests that reach the floor guide the way a user does (menu, floor list, floor
 * button) and then press its previous, next, video, email, home and back buttons. startGuide
 * builds the guide from the intent the real list started, so the guide gets exactly the extras the
 * list sends. Every tap that changes the page must be followed by settle, because the page's
 * images arrive later and the buttons only answer again after the main looper has run on. page,
 * gallery and image read the ViewFlipper's current page, so they always describe the floor now
 * shown.
 */
package com.galvavex.android_100floors_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.amazon.device.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	/** Opens a floor the way a user does: menu button, then a floor button of a list row. */
	static GuideActivity startGuide(int menuButton, int listRow, int floorButton) throws Exception {
		MainActivity list = MainActivityTest.openList(menuButton);
		ListView lv = MainActivityTest.list(list);
		MainActivityTest.row(lv.getAdapter(), listRow, lv).findViewById(floorButton).performClick();
		// The list only records the intent it started; building GuideActivity from that intent
		// replays its levelType and floor extras.
		Intent intent = shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
	}

	static GuideActivity openGuide(int menuButton, int listRow, int floorButton) throws Exception {
		GuideActivity guide = startGuide(menuButton, listRow, floorButton);
		settle(guide);
		return guide;
	}

	static View page(GuideActivity guide) {
		return ((ViewFlipper) guide.findViewById(R.id.viewFlipper1)).getCurrentView();
	}

	static ViewGroup gallery(GuideActivity guide) {
		return (ViewGroup) page(guide).findViewById(R.id.linearLayout_gallery);
	}

	/** Waits for the page's images to come in, then for the buttons to answer again. */
	static void settle(GuideActivity guide) throws InterruptedException {
		// Polls at most 250 times with 20 ms sleeps, about five seconds, and runs queued
		// main-looper work each round; if the gallery stays empty, the loop just ends and the
		// test's later checks fail instead.
		for (int i = 0; i < 250 && gallery(guide).getChildCount() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Moves the paused looper's clock 300 ms ahead so that work posted with a delay runs
		// before the next tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	static String title(GuideActivity guide) {
		return ((TextView) guide.findViewById(R.id.textView_level)).getText().toString();
	}

	static void tap(GuideActivity guide, int button) throws InterruptedException {
		guide.findViewById(button).performClick();
		settle(guide);
	}

	/**
	 * i is the child index inside the page's gallery; the child's drawable must be a
	 * BitmapDrawable, or the cast throws.
	 */
	static Bitmap image(View page, int i) {
		ImageView iv = (ImageView) ((ViewGroup) page.findViewById(R.id.linearLayout_gallery)).getChildAt(i);
		return ((BitmapDrawable) iv.getDrawable()).getBitmap();
	}

	@Test
	public void pageShowsTitleTextAndImagesThenAnswers() throws Exception {
		// Position 50 of the main list is the bottom row "1 2" (see MainActivityTest), so
		// level_button1 opens floor 1; settle is skipped here on purpose.
		GuideActivity guide = startGuide(R.id.btn_main, 50, R.id.level_button1);
		// This tap lands while the images are still loading, and the title still reads Floor 1
		// afterwards, so a next tap is not acted on before the page settles.
		guide.findViewById(R.id.imageButton_next).performClick();
		assertEquals("Floor 1", title(guide));
		assertSame(Assets.mTypeface, ((TextView) guide.findViewById(R.id.textView_level)).getTypeface());

		settle(guide);
		TextView text = (TextView) page(guide).findViewById(R.id.textView_guide);
		assertEquals("Main floor 1: placeholder guide text.\n\n", text.getText().toString());
		assertEquals(2, gallery(guide).getChildCount());
		assertEquals(160, image(page(guide), 1).getWidth());
		// No qualifiers are set, so the screen counts as a phone and gets the phone unit and the
		// 300x50 size.
		MainActivityTest.assertBanner(guide, "phone-banner-unit", AdSize.SIZE_300x50);

		tap(guide, R.id.imageButton_next);
		assertEquals("Floor 2", title(guide));
	}

	@Test
	public void stepsStopAtTheEndsOfMainAndAnnex() throws Exception {
		GuideActivity first = openGuide(R.id.btn_main, 50, R.id.level_button1);
		// Floor 1 is the first main floor, so pre leaves the title unchanged.
		tap(first, R.id.imageButton_pre);
		assertEquals("Floor 1", title(first));

		// Position 1 is the top row "99 100", so level_button2 opens floor 100, the last one,
		// where next is disabled.
		GuideActivity last = openGuide(R.id.btn_main, 1, R.id.level_button2);
		assertEquals("Floor 100", title(last));
		assertFalse(last.findViewById(R.id.imageButton_next).isEnabled());
		tap(last, R.id.imageButton_pre);
		assertEquals("Floor 99", title(last));
		assertTrue(last.findViewById(R.id.imageButton_next).isEnabled());

		// Annex position 1 holds 25 with the second slot hidden, so level_button1 opens floor 25,
		// the annex's last.
		GuideActivity annex = openGuide(R.id.btn_annex, 1, R.id.level_button1);
		assertEquals("Floor 25", title(annex));
		assertFalse(annex.findViewById(R.id.imageButton_next).isEnabled());
	}

	@Test
	public void seasonsChainFromHalloweenToValentineAndBack() throws Exception {
		// The seasons ListView has a header, so position 41 is wrapped row 40, the bottom "1 2"
		// row of Halloween, whose floor 1 starts the chain.
		GuideActivity halloween = openGuide(R.id.btn_seasons, 41, R.id.level_button1);
		assertEquals("Halloween Floor 1", title(halloween));
		assertFalse(halloween.findViewById(R.id.imageButton_pre).isEnabled());

		// Position 29 is wrapped row 28, the top "25 -" row of Halloween, so the guide opens on
		// Halloween 25 and next crosses to Christmas 1.
		GuideActivity guide = openGuide(R.id.btn_seasons, 29, R.id.level_button1);
		tap(guide, R.id.imageButton_next);
		assertEquals("Christmas Floor 1", title(guide));
		assertTrue(guide.findViewById(R.id.imageButton_video).isEnabled());
		tap(guide, R.id.imageButton_pre);
		assertEquals("Halloween Floor 25", title(guide));

		// Position 15 is wrapped row 14, the top row of Christmas, so next crosses from Christmas
		// 25 to Valentine 1 and pre crosses back.
		guide = openGuide(R.id.btn_seasons, 15, R.id.level_button1);
		assertEquals("Christmas Floor 25", title(guide));
		tap(guide, R.id.imageButton_next);
		assertEquals("Valentine Floor 1", title(guide));
		assertFalse(guide.findViewById(R.id.imageButton_video).isEnabled());
		tap(guide, R.id.imageButton_pre);
		assertEquals("Christmas Floor 25", title(guide));

		// Position 1 is wrapped row 0, Valentine's top row, so floor 25 there is the last seasonal
		// floor and next is disabled.
		GuideActivity valentine = openGuide(R.id.btn_seasons, 1, R.id.level_button1);
		assertEquals("Valentine Floor 25", title(valentine));
		assertFalse(valentine.findViewById(R.id.imageButton_next).isEnabled());
	}

	@Test
	public void cacheReusesNearPagesAndFreesTheFarthest() throws Exception {
		GuideActivity guide = openGuide(R.id.btn_main, 50, R.id.level_button1);
		ArrayList<View> pages = new ArrayList<View>();
		pages.add(page(guide));
		// Eleven taps walk floors 2 to 12, and each page view is kept so that later checks can
		// compare identity.
		for (int floor = 2; floor <= 12; floor++) {
			tap(guide, R.id.imageButton_next);
			pages.add(page(guide));
		}
		// Ten pages fill the cache; floors 1, 2 and 3 were the farthest when floors 10, 11 and 12
		// came in.
		for (int floor = 1; floor <= 12; floor++) {
			assertEquals("floor " + floor, floor <= 3, image(pages.get(floor - 1), 0).isRecycled());
		}
		// Stepping back from 11 down to 4 must return the very same view objects, so those pages
		// stayed cached and were not rebuilt.
		for (int floor = 11; floor >= 4; floor--) {
			tap(guide, R.id.imageButton_pre);
			assertSame(pages.get(floor - 1), page(guide));
		}
		// Floor 3 was freed, so one more step back builds a new page for it.
		tap(guide, R.id.imageButton_pre);
		assertEquals("Floor 3", title(guide));
		assertNotSame(pages.get(2), page(guide));
	}

	@Test
	public void videoOpensTheFloorsLinkWhereThereIsOne() throws Exception {
		// Main position 50 with level_button2 is floor 2, which has a video link; the next floor,
		// 3, has none, so its video button is disabled.
		GuideActivity guide = openGuide(R.id.btn_main, 50, R.id.level_button2);
		tap(guide, R.id.imageButton_video);
		Intent video = shadowOf(guide).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("https://example.com/videos/main/2", video.getDataString());

		tap(guide, R.id.imageButton_next);
		assertFalse(guide.findViewById(R.id.imageButton_video).isEnabled());
	}

	@Test
	public void emailSendsTheTitleTextAndStoreLink() throws Exception {
		// Annex position 13 is its bottom row "1 2", so level_button2 opens annex floor 2.
		GuideActivity guide = openGuide(R.id.btn_annex, 13, R.id.level_button2);
		tap(guide, R.id.imageButton_email);

		Intent chooser = shadowOf(guide).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Floor Guide - Floor 2", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body is the page text, which already ends in two line breaks, followed by two more
		// line breaks and the app_url string.
		assertEquals("Annex floor 2: placeholder guide text.\n\n\n\n"
				+ guide.getString(R.string.app_url), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void homeClosesAndBackReopensTheListOfItsType() throws Exception {
		GuideActivity home = openGuide(R.id.btn_main, 50, R.id.level_button1);
		tap(home, R.id.imageButton_home);
		assertTrue(home.isFinishing());

		// Each row gives list position, floor button and the levelType back must reopen: main 1,
		// annex 2, seasons 3; position 15 of seasons is a Christmas floor, whose guide opens as
		// type 4, yet back reopens the seasons list as type 3.
		int[][] rowButtonType = { { 50, R.id.level_button1, 1 }, { 13, R.id.level_button1, 2 },
				{ 15, R.id.level_button1, 3 } };
		int[] menuButtons = { R.id.btn_main, R.id.btn_annex, R.id.btn_seasons };
		for (int i = 0; i < menuButtons.length; i++) {
			GuideActivity guide = openGuide(menuButtons[i], rowButtonType[i][0], rowButtonType[i][1]);
			// Back on a guide starts the list again instead of only closing, which is why a
			// started intent is expected.
			MenuActivityTest.pressBack(guide);
			Intent started = shadowOf(guide).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(rowButtonType[i][2], started.getIntExtra("levelType", 0));
			assertTrue(guide.isFinishing());
		}
	}
}
