// Stand-in for the maker's shared launcher base activity (not rebuilt here): the settings its
// subclasses give, and the start of the analytics session under the app's flurry_key.
package com.common.android;

import android.app.Activity;

import com.flurry.android.FlurryAgent;

public abstract class LaunchActivity extends Activity {
	public abstract int getPlatformCode();

	public abstract boolean getDebugMode();

	public abstract boolean enableEvent();

	protected void onStartSession() {
		int key = getResources().getIdentifier("flurry_key", "string", getPackageName());
		FlurryAgent.onStartSession(this, getString(key));
	}
}
