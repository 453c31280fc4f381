/*
 * Shows the floor list for one level set, chosen by the level-type extra that MenuActivity passes
 * in, with a banner ad below it. onCreate writes shared values into the static Assets fields, and
 * then one of the three init methods sets the layout and the adapter. That has to happen before
 * the ad bar is looked up, because that view only exists in the layout set there. The banner built
 * in addAd is loaded on every onResume and destroyed in onDestroy, and the analytics session
 * opened in onCreate is closed in onDestroy.
 */
package com.galvavex.android_100floors_guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amazon.device.ads.AdSize;
import com.flurry.android.FlurryAgent;
import com.mopub.mobileads.AmazonAdBanner;
import com.mopub.mobileads.MoPubView;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends Activity {
	public int levelType;
	private ListView mLevel;
	private LevelAdapter mAdapter;
	private SeasonLevelAdapter mSeasonAdapter;
	MoPubView banner;
	LinearLayout lltAdLayout;
	private ImageButton tellFriendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Assets.MARKET_ID = getResources().getInteger(R.integer.market_id);
		// With no extra, the main set is shown.
		levelType = getIntent().getIntExtra(MenuActivity.STR_LEVELTYPE, MenuActivity.LEVELTYPE_MAIN);
		// Kept in static Assets state, so it is replaced each time this activity is created.
		Assets.mTypeface = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");

		if (levelType == MenuActivity.LEVELTYPE_MAIN) {
			init_main();
		} else if (levelType == MenuActivity.LEVELTYPE_ANNEX) {
			init_annex();
		} else if (levelType == MenuActivity.LEVELTYPE_SEASONS_HALLOWEEN || levelType == MenuActivity.LEVELTYPE_SEASONS_XMAS
				|| levelType == MenuActivity.LEVELTYPE_SEASONS_VALENTINE) {
			init_seasons();
		}
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
		lltAdLayout = findViewById(R.id.linearLayout_adBar);
		addAd(lltAdLayout);
	}

	/**
	 * Tablets, meaning large or extra-large screens per isTablet, get the tablet ad unit and the
	 * 600x90 Amazon size; phones get the phone unit and 300x50. The size goes through the MoPub
	 * local extras under the AmazonAdBanner key. The banner is only attached here; loading waits
	 * for onResume.
	 */
	public void addAd(ViewGroup view) {
		String myAdUnitId;
		if (isTablet(this)) {
			myAdUnitId = getResources().getString(R.string.tablet_banner);
		} else {
			myAdUnitId = getResources().getString(R.string.phone_banner);
		}

		banner = new MoPubView(this);
		banner.setAdUnitId(myAdUnitId);

		Map<String, Object> localExtras = new HashMap<String, Object>();
		if (isTablet(this)) {
			localExtras.put(AmazonAdBanner.STR_ADSIZE, AdSize.SIZE_600x90);
		} else {
			localExtras.put(AmazonAdBanner.STR_ADSIZE, AdSize.SIZE_300x50);
		}
		banner.setLocalExtras(localExtras);
		view.addView(banner);
	}

	private void init_main() {
		// Written into shared Assets as well as passed to the adapter below.
		Assets._MAX_FLOORS = getResources().getInteger(R.integer.max_levels_main);
		setContentView(R.layout.main);
		mAdapter = new LevelAdapter(this, R.layout.levels_item, new int[] {
				R.id.level_button1, R.id.level_button2 }, R.layout.levels_title,
				R.layout.levels_tellfriend, Assets._MAX_FLOORS);
		mLevel = findViewById(R.id.listView_level);
		mLevel.setAdapter(mAdapter);
		// Opens the list scrolled to its last position rather than the top.
		mLevel.setSelection(mLevel.getCount()-1);
	}

	/**
	 * Same flow as init_main, with the annex floor count and the annex row and footer layouts.
	 */
	private void init_annex() {
		Assets._MAX_FLOORS = getResources().getInteger(R.integer.max_levels_annex);
		setContentView(R.layout.annex);
		mAdapter = new LevelAdapter(this, R.layout.levels_item_annex, new int[] {
				R.id.level_button1, R.id.level_button2 }, R.layout.levels_title,
				R.layout.levels_tellfriend_annex, Assets._MAX_FLOORS);
		mLevel = findViewById(R.id.listView_level);
		mLevel.setAdapter(mAdapter);
		mLevel.setSelection(mLevel.getCount()-1);
	}

	private void init_seasons() {
		// All four season counts must be in Assets before the SeasonLevelAdapter constructor runs,
		// because it derives its row layout from them once and stores the result in final fields.
		Assets._MAX_FLOORS = getResources().getInteger(R.integer.max_levels_seasons);
		Assets.MAX_HALLOWEEN_FLOORS = getResources().getInteger(
				R.integer.max_levels_seasons_halloween);
		Assets.MAX_XMAS_FLOORS = getResources().getInteger(R.integer.max_levels_seasons_xmas);
		Assets.MAX_VALENTINE_FLOORS = getResources().getInteger(R.integer.max_levels_seasons_valentine);
		setContentView(R.layout.seasons);
		mSeasonAdapter = new SeasonLevelAdapter(this, R.layout.levels_item_seasons, new int[] {
				R.id.level_button1, R.id.level_button2 });
		mLevel = findViewById(R.id.listView_level);

		/*
		 * 1. Add the title header
		 */
		mLevel.addHeaderView(getLayoutInflater().inflate(R.layout.levels_title_seasons, null));

		/*
		 * 2. Add the TellFriend View
		 */
		View v = getLayoutInflater().inflate(R.layout.levels_tellfriend_seasons, null);
		tellFriendButton = v.findViewById(R.id.imageButton_tellFriend);
		tellFriendButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				shareViaEmail();
			}
		});
		// Header and footer are added before setAdapter, which older platform versions require;
		// the header also shifts every adapter row down one list position.
		mLevel.addFooterView(v);

		/*
		 * 3. Add Adapater
		 */
		mLevel.setAdapter(mSeasonAdapter);
		/*
		 * 4. Set the Selection of the ListView
		 */
		mLevel.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					// Runs after layout, when getLastVisiblePosition is meaningful; the flag makes
					// it act once even though the listener stays registered.
					public void onGlobalLayout() {
						if (isSelectionSet == false) {
							int slugPosition = mSeasonAdapter.getSlugPosition();
							int lastVisiblePosition = mLevel.getLastVisiblePosition();
							// Example: slug row 13 and last visible position 8 give 13 - 8 + 2 =
							// 7, so the list starts at position 7 and the valentine slug, at list
							// position 14 after the header, comes into view near the bottom.
							int selectionPosition = slugPosition - lastVisiblePosition + 2;
							if(selectionPosition < 0){
								// A slug that is already on screen gives a negative value;
								// clamping keeps the list at its top.
								selectionPosition = 0;
							}
							mLevel.setSelection(selectionPosition);
							isSelectionSet = true;
						}
					}
				});
	}

	private boolean isSelectionSet = false;

	@Override
	protected void onResume() {
		super.onResume();
		// banner is assigned in onCreate, which always runs before the first onResume.
		banner.loadAd();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		FlurryAgent.onEndSession(this);
		super.onDestroy();
		// Destroy the MoPubView.
		if (banner != null) {
			banner.destroy();
		}
	}

	/**
	 * Builds a plain-text send intent and always shows a chooser. Markets 1 and 2 get different
	 * body text; any other market ID sends only a subject.
	 */
	private void shareViaEmail() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_suject));

		switch (Assets.MARKET_ID) {
		case 1:
			i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.email_content));
			break;
		case 2:
			i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.email_content_amazon));
			break;
		default:
			break;
		}
		i.setType("text/plain");

		Intent chooser = Intent.createChooser(i,
				getResources().getString(R.string.choose_client));
		startActivity(chooser);
	}

	/**
	 * Compares the masked screen-size bits, so large and extra-large screens count as tablets and
	 * normal or small ones do not.
	 */
	public boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

}
