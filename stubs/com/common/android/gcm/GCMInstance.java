// Stand-in for the maker's push registration (a push service, not rebuilt here).
package com.common.android.gcm;

public class GCMInstance {
	public void onDestory() {
	}
}
