/*
 * Checks the bridge end to end. Messages enter through RecieveCppMessage exactly as the engine
 * sends them, and the main looper is idled so the posted call runs. Effects are read from started
 * intents, from dialogs and from the replies ShadowAndroidNDKHelper keeps. The static start and
 * call helpers are shared with AdsTest and PhotoTest.
 */
package net.ixmedor.HalloweenBeardSalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class EngineCallsTest {

	HalloweenBeardSalon activity;

	@Before
	public void startWithoutCard() {
		activity = start(Environment.MEDIA_REMOVED);
	}

	/**
	 * The card state is set before the activity is built so the app sees it from creation. The
	 * static reply list is emptied so no earlier test's messages remain.
	 */
	static HalloweenBeardSalon start(String cardState) {
		ShadowEnvironment.setExternalStorageState(cardState);
		ShadowAndroidNDKHelper.received.clear();
		return Robolectric.buildActivity(HalloweenBeardSalon.class).setup().get();
	}

	/**
	 * A null params leaves the key out, so the receiver's method gets null; otherwise the text
	 * goes in raw and must be a JSON object. For example, call("showAD",
	 * "{\"bundleid\":\"other\"}") sends
	 * {"calling_method_name":"showAD","calling_method_params":{"bundleid":"other"}}.
	 */
	static void call(String name, String params) {
		AndroidNDKHelper.RecieveCppMessage("{\"calling_method_name\":\"" + name + "\""
				+ (params == null ? "" : ",\"calling_method_params\":" + params) + "}");
		// Without this the call would still sit in the main looper's queue.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startRegistersReceiverForEngineCalls() {
		assertSame(activity, HalloweenBeardSalon.app_context);
		assertSame(activity, AppsConsts.contxt);
		call("loadPolicy", null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.developer.example/privacy/", intent.getDataString());
	}

	@Test
	public void engineCallRunsOnUiThread() throws Exception {
		// Sent from another thread, as the engine does.
		Thread engine = new Thread(() -> AndroidNDKHelper.RecieveCppMessage(
				"{\"calling_method_name\":\"loadMoreApp\",\"calling_method_params\":{\"bundleid\":\"market://details?id=x\"}}"));
		engine.start();
		engine.join();
		// Nothing has started yet: the call waits on the main looper until the looper is idled.
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=x", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void unknownOrBrokenCallIsDropped() {
		// An unknown name fails the method lookup and broken JSON fails the parse. Both are logged
		// and dropped without a reply, and a later valid call still works.
		call("noSuchMethod", "{}");
		AndroidNDKHelper.RecieveCppMessage("{not json");
		call("loadPolicy", null);
		assertEquals("http://www.developer.example/privacy/", shadowOf(activity).getNextStartedActivity().getDataString());
		// Exactly one intent was started, the one from loadPolicy.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(ShadowAndroidNDKHelper.received.isEmpty());
	}

	@Test
	public void repliesReachEngine() {
		// The value is wrapped under bundleid inside the params object, as the expected JSON
		// shows.
		NDKReciever.sendInAppMsgToCpp("returnFromBanner", "50");
		AndroidNDKHelper.SendMessageWithParameters("restartAlertCallBack", null);
		assertEquals(List.of("{\"calling_method_name\":\"returnFromBanner\",\"calling_method_params\":{\"bundleid\":\"50\"}}",
				"{\"calling_method_name\":\"restartAlertCallBack\"}"), ShadowAndroidNDKHelper.received);
	}

	@Test
	public void restartAlertYesCallsBackAndNoDoesNot() {
		call("restartAlert", null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Replay", shadowOf(alert).getTitle().toString());
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Choosing no sends nothing to the engine.
		assertTrue(ShadowAndroidNDKHelper.received.isEmpty());
		call("restartAlert", null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("{\"calling_method_name\":\"restartAlertCallBack\"}"), ShadowAndroidNDKHelper.received);
	}

	@Test
	public void internetFollowsNetworkState() {
		ConnectivityManager connectivity = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
		assertFalse(NDKReciever.isConnectingToInternet(activity));
		// A connected Wi-Fi network is enough even while mobile stays disconnected.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(NDKReciever.isConnectingToInternet(activity));
	}
}
