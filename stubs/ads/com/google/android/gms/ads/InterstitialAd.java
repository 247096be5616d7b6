// Stand-in for the Google Mobile Ads SDK, which is not served here: see README.md.
// show() puts up a full-screen dialog of one solid colour, closed with back.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class InterstitialAd {

	private final Context context;
	private AdListener adListener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Reports loaded on the next main-loop turn with no request made; the SDK fetches an ad first.
	 */
	public void loadAd(AdRequest request) {
		if (adListener != null) {
			new Handler(Looper.getMainLooper()).post(adListener::onAdLoaded);
		}
	}

	public void show() {
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View ad = new View(context);
		ad.setBackgroundColor(Color.rgb(160, 60, 40));
		dialog.setContentView(ad);
		dialog.show();
	}
}
