// Stand-in for the AdMob SDK's InterstitialAd, which no registry serves: loading marks a blank ad
// loaded at once; showing it opens a blank full-screen dialog, and dismissing that spends the ad.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class InterstitialAd {

	private final Context mContext;
	private String mAdUnitId;
	private AdListener mAdListener = new AdListener() {
	};
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
		this.mContext = pContext;
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void setAdListener(final AdListener pAdListener) {
		this.mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		this.mLoaded = true;
		this.mAdListener.onAdLoaded();
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public void show() {
		final Dialog dialog = new Dialog(this.mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(final DialogInterface pDialog) {
				mLoaded = false;
				mAdListener.onAdClosed();
			}
		});
		dialog.show();
	}
}
