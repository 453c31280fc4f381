// Stand-in for the Amazon banner adapter of MoPub (an ad service, not rebuilt here): only the key
// under which the banner size travels in the local extras.
package com.mopub.mobileads;

public class AmazonAdBanner {
	public static final String STR_ADSIZE = "amazonAdSize";
}
