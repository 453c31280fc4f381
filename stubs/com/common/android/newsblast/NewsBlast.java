// Stand-in for the maker's news blast (a news service, not rebuilt here): it only logs when the
// news is asked for and when it is broken off.
package com.common.android.newsblast;

import android.content.Context;
import android.util.Log;

public class NewsBlast {
	private final int mPlatformCode;

	public NewsBlast(Context context, int platformCode) {
		mPlatformCode = platformCode;
	}

	public void doNewsBalst() {
		Log.i("NewsBlast", "doNewsBalst " + mPlatformCode);
	}

	public void breakOff() {
		Log.i("NewsBlast", "breakOff " + mPlatformCode);
	}
}
