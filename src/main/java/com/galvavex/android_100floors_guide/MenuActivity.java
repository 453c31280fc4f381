/*
 * Start menu that opens MainActivity for the main, annex or seasons floor set and shows a
 * full-screen ad. Each button click launches MainActivity with a level-type extra, and isLock
 * blocks further launches until the next onResume. The isShowAds flag drives the interstitial:
 * onPause sets it, the next onResume loads an ad when it is set, and each interstitial callback
 * and the back-key dialog clear it. The news prompt started in onCreate is broken off in onPause,
 * and the analytics session is begun on the first resume only and ended in onDestroy.
 */
package com.galvavex.android_100floors_guide;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.common.android.LaunchActivity;
import com.common.android.gcm.GCMInstance;
import com.common.android.newsblast.NewsBlast;
import com.flurry.android.FlurryAgent;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MenuActivity extends LaunchActivity implements View.OnClickListener,MoPubInterstitial.InterstitialAdListener {

	/**
	 * Intent extra key and values read by MainActivity and SeasonLevelAdapter; the three season
	 * values also tag which section a floor came from when the guide is opened.
	 */
	public static final String STR_LEVELTYPE = "levelType";
	public static final int LEVELTYPE_MAIN = 1;
	public static final int LEVELTYPE_ANNEX = 2;
	public static final int LEVELTYPE_SEASONS_HALLOWEEN = 3;
	public static final int LEVELTYPE_SEASONS_XMAS = 4;
	public static final int LEVELTYPE_SEASONS_VALENTINE = 5;
	/**
	 * True until the first onResume, so the base session starts once per activity instance.
	 */
	private boolean isFirstLoad = true;
	private ImageButton btn_main;
	private ImageButton btn_annex;
	private ImageButton btn_seasons;
	/**
	 * Set on the first accepted click so a double tap cannot start MainActivity twice; cleared in
	 * onResume.
	 */
	private boolean isLock;
	private MoPubInterstitial mMoPubInterstitial;
	
	private GCMInstance gcm;
	private NewsBlast blast;
	int cout = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		
		btn_main = findViewById(R.id.btn_main);
		btn_annex = findViewById(R.id.btn_annex);
		btn_seasons = findViewById(R.id.btn_seasons);

		btn_main.setOnClickListener(this);
		btn_annex.setOnClickListener(this);
		btn_seasons.setOnClickListener(this);
		blast = new NewsBlast(this,getPlatformCode());
		blast.doNewsBalst();
		
		// Create an interstitial for your ad unit.
		String strAdUnit;
		// Same tablet test as MainActivity's banner choice, so both screens pick ads for the same
		// device class.
		if (isTablet(this)) {
			strAdUnit = getResources().getString(R.string.tablet_full);
		} else {
			strAdUnit = getResources().getString(R.string.phone_full);
		}

		mMoPubInterstitial = new MoPubInterstitial(this, strAdUnit);
		
		// Assign the interstitial listener.
		mMoPubInterstitial.setInterstitialAdListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isLock = false;
		// isShowAds starts true, so the first resume loads an ad; after that it is only true again
		// following a pause.
		if(isShowAds){
			mMoPubInterstitial.load();
		}
		if (isFirstLoad) {
			super.onStartSession();
		}
		isFirstLoad = false;
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	String TAG = "MenuActivity";
	@Override
	protected void onPause() {
		super.onPause();
		blast.breakOff();
		
		// Arms the next onResume to load a fresh interstitial.
		isShowAds = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(gcm != null){
			gcm.onDestory();
		}
		if(gcm != null){
			gcm.onDestory();
		}
		if(mMoPubInterstitial != null){
			mMoPubInterstitial.destroy();
		}
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onClick(View v) {
		if (isLock == false) {
			if (v.getId() == btn_main.getId()) {
				isLock = true;
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra(STR_LEVELTYPE, MenuActivity.LEVELTYPE_MAIN);
				startActivity(intent);
			} else if (v.getId() == btn_annex.getId()) {
				isLock = true;
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra(STR_LEVELTYPE, MenuActivity.LEVELTYPE_ANNEX);
				startActivity(intent);
			} else if (v.getId() == btn_seasons.getId()) {
				isLock = true;
				Intent intent = new Intent(this, MainActivity.class);
				// Seasons opens with the Halloween type, which MainActivity treats like the other
				// season types by showing the combined list.
				intent.putExtra(STR_LEVELTYPE, MenuActivity.LEVELTYPE_SEASONS_HALLOWEEN);
				startActivity(intent);
			}
		}
	}
	boolean isShowAds = true;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never finishes directly; the activity only finishes from the YES button of this
		// dialog, and true is returned so the platform's default back handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.exitTitle);
			builder.setMessage(R.string.exitConfirm);
			builder.setPositiveButton(R.string.YES, new DialogInterface.OnClickListener() {// 退出按钮
						public void onClick(DialogInterface dialog, int i) {
							FlurryAgent.onEndSession(MenuActivity.this);
							finish();
						}
					});
			builder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			builder.create().show();
			isShowAds = false;
			return true;
		} else {
			return super.onKeyDown(keyCode, event);

		}
	}
	public boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {
		// Shows the ad as soon as it loads, if the library reports it ready, and clears isShowAds
		// so no further load is requested until the next pause.
		if (mMoPubInterstitial.isReady()) {
			mMoPubInterstitial.show();
			isShowAds = false;
		}
	}
	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
		isShowAds = false;
	}
	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {
		isShowAds = false;
	}
	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {
		isShowAds = false;
	}
	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
		System.out.println("dismiss");
		isShowAds = false;
	}
	@Override
	public int getPlatformCode() {
		return 32;
	}
	@Override
	public boolean getDebugMode() {
		return false;
	}
	@Override
	public boolean enableEvent() {
		return false;
	}
}
