// Stand-in for the AdMob SDK's AdView, which no registry serves: a blank banner with no network
// behind it. It takes no room until an ad is asked for, then fills its ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private String mAdUnitId;
	private AdSize mAdSize;
	private boolean mAdLoaded;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void setAdSize(final AdSize pAdSize) {
		this.mAdSize = pAdSize;
	}

	public void loadAd(final AdRequest pAdRequest) {
		this.mAdLoaded = true;
		this.requestLayout();
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		if (this.mAdLoaded) {
			this.setMeasuredDimension(MeasureSpec.getSize(pWidthMeasureSpec),
					this.mAdSize.getHeightInPixels(this.getResources().getDisplayMetrics().density));
		} else {
			this.setMeasuredDimension(0, 0);
		}
	}
}
