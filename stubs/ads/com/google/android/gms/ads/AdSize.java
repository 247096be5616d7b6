// Stand-in for the Google Mobile Ads SDK, which is not served here: see README.md.
package com.google.android.gms.ads;

public final class AdSize {

	// Full width, 50 dp tall.
	public static final AdSize SMART_BANNER = new AdSize(50);

	/**
	 * The height is fixed here; the SDK's smart banner picks its height from the screen.
	 */
	final int heightDp;

	private AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
