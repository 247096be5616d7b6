/*
 * Sets the static context fields and registers a receiver for engine calls at creation. On request
 * it loads an interstitial that shows itself as soon as its load completes.
 */
package net.ixmedor.HalloweenBeardSalon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The activity Android starts. The game's screen is drawn by the cocos2dx engine; this side
 * registers the NDKReciever that answers the engine's calls.
 */
public class HalloweenBeardSalon extends Activity {

	public static Context app_context;

	InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before AppsConsts is first read: its FB_TEXT reads app_context.
		app_context = this;
		AppsConsts.contxt = this;
		// Each onCreate replaces the receiver registered before it.
		AndroidNDKHelper.SetNDKReciever(new NDKReciever(this));
	}

	public void AdMobInterstitial() {
		// Every call builds a new ad and overwrites the field, so each request puts up another ad.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AppsConsts.AD_MOB_INTERSTITIAL_ID);
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}
