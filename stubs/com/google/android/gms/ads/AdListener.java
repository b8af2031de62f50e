// Stand-in for the AdMob SDK's AdListener, which no registry serves.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(final int pErrorCode) {
	}

	public void onAdClosed() {
	}
}
