// Stand-in for the MoPub banner view (an ad service, not rebuilt here): it keeps the ad unit and
// extras it is given and shows nothing; no ad is fetched.
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.Map;

public class MoPubView extends FrameLayout {
	private String mAdUnitId;
	private Map<String, Object> mLocalExtras;

	public MoPubView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return mAdUnitId;
	}

	public void setLocalExtras(Map<String, Object> localExtras) {
		mLocalExtras = localExtras;
	}

	public Map<String, Object> getLocalExtras() {
		return mLocalExtras;
	}

	/**
	 * Only logs, where MoPub would request and show a banner.
	 */
	public void loadAd() {
		Log.i("MoPubView", "loadAd " + mAdUnitId + " " + mLocalExtras);
	}

	public void destroy() {
		Log.i("MoPubView", "destroy " + mAdUnitId);
	}
}
