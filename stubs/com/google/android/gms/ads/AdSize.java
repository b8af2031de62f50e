// Stand-in for the AdMob SDK's AdSize, which no registry serves: a banner as wide as its parent
// allows and 50 dp high.
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize(50);

	private final int mHeightDp;

	private AdSize(final int pHeightDp) {
		this.mHeightDp = pHeightDp;
	}

	int getHeightInPixels(final float pDensity) {
		return Math.round(this.mHeightDp * pDensity);
	}
}
