// Stand-in for the Google Mobile Ads SDK, which is not served here: see README.md.
// loadAd "loads" a blank ad: a solid strip of the size's height across the width.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

	private AdSize adSize;
	private AdListener adListener;
	private boolean loading;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/**
	 * Ignored here; the SDK keeps the unit id and needs it, along with the size, set before
	 * loadAd.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.rgb(40, 90, 160));
		loading = true;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = Math.round(adSize.heightDp * getResources().getDisplayMetrics().density);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// The SDK calls back later: once laid out, so that getHeight() reads the real height.
		if (loading && adListener != null) {
			loading = false;
			post(adListener::onAdLoaded);
		}
	}
}
