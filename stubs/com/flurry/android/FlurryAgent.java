// Stand-in for the Flurry analytics agent (an analytics service, not rebuilt here): it only logs
// the start and end of each session.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
	/**
	 * Only logs, unlike Flurry, which starts a real analytics session.
	 */
	public static void onStartSession(Context context, String apiKey) {
		Log.i("FlurryAgent", "onStartSession " + context.getClass().getSimpleName() + " " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i("FlurryAgent", "onEndSession " + context.getClass().getSimpleName());
	}
}
