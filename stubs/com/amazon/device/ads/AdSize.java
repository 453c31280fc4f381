// Stand-in for Amazon's ad sizes (an ad service, not rebuilt here): the two banner sizes used.
package com.amazon.device.ads;

public enum AdSize {
	SIZE_300x50, SIZE_600x90
}
