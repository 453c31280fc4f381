// Stand-in for the MoPub interstitial (an ad service, not rebuilt here): with no ad server, every
// load answers onInterstitialFailed with NO_FILL, and nothing is ever ready to show.
package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

public class MoPubInterstitial {
	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);

		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

		void onInterstitialShown(MoPubInterstitial interstitial);

		void onInterstitialClicked(MoPubInterstitial interstitial);

		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	private final String mAdUnitId;
	private InterstitialAdListener mListener;

	public MoPubInterstitial(Activity activity, String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		mListener = listener;
	}

	/**
	 * Fails at once with NO_FILL and fetches nothing, unlike MoPub, which requests an ad.
	 */
	public void load() {
		Log.i("MoPubInterstitial", "load " + mAdUnitId);
		if (mListener != null) {
			mListener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
		}
	}

	/**
	 * Always false here.
	 */
	public boolean isReady() {
		return false;
	}

	public boolean show() {
		return false;
	}

	public void destroy() {
		mListener = null;
	}
}
