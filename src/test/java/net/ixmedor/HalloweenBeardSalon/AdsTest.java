/*
 * Sends ad calls through the engine bridge with EngineCallsTest.call, which also runs the posted
 * work. It reads the results from the view tree, from the dialogs and from the replies captured
 * for the engine. The activity starts with no card mounted.
 */
package net.ixmedor.HalloweenBeardSalon;

import static net.ixmedor.HalloweenBeardSalon.EngineCallsTest.call;
import static net.ixmedor.HalloweenBeardSalon.EngineCallsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	HalloweenBeardSalon activity;

	@Before
	public void startWithoutCard() {
		activity = start(Environment.MEDIA_REMOVED);
	}

	/**
	 * Takes the last child of the content frame, so the banner must be added after the game's own
	 * views.
	 */
	LinearLayout banner() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (LinearLayout)content.getChildAt(content.getChildCount() - 1);
	}

	@Test
	public void bannerAtTopSendsItsHeightOnce() {
		call("loadAdMobBanner", null);
		LinearLayout banner = banner();
		AdView ad = (AdView)banner.getChildAt(0);
		assertTrue(banner.getChildAt(1) instanceof ImageView);
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams)banner.getLayoutParams()).gravity);
		// A nonzero height shows the banner was measured and laid out before its height was sent.
		assertTrue(ad.getHeight() > 0);
		call("loadAdMobBanner", null);
		// Only one reply is expected: the second load sends nothing more, and the height travels
		// as a string under bundleid.
		assertEquals(List.of("{\"calling_method_name\":\"returnFromBanner\",\"calling_method_params\":{\"bundleid\":\""
				+ ad.getHeight() + "\"}}"), ShadowAndroidNDKHelper.received);
	}

	@Test
	public void crossHidesBannerFor30Seconds() {
		call("loadAdMobBanner", null);
		LinearLayout banner = banner();
		View cross = banner.getChildAt(1);
		cross.performClick();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals(View.INVISIBLE, cross.getVisibility());
		// Advancing the paused clock shows the banner stays hidden at 29 seconds and returns by
		// 30.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
		assertEquals(View.INVISIBLE, banner.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(View.VISIBLE, cross.getVisibility());
	}

	@Test
	public void interstitialShowsOnlyWhenAsked() {
		// Neither of these names opens an ad; only loadAdmobInter does, letter case included.
		call("showAD", "{\"bundleid\":\"loadADMob\"}");
		call("showAD", "{\"bundleid\":\"other\"}");
		assertNull(ShadowDialog.getLatestDialog());
		call("loadAdMobInterstitial", null);
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		call("showAD", "{\"bundleid\":\"loadAdmobInter\"}");
		assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
	}
}
