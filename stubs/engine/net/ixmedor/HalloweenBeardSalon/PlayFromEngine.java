// Stand-in for the cocos2d-x engine's start: starts the activity under Robolectric and sends it
// each line of the file -Dcalls=FILE as an engine message, printing what the app did.
// mvn -q test -Dtest=PlayFromEngine -Dcalls=stubs/engine/calls.txt
package net.ixmedor.HalloweenBeardSalon;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayFromEngine {

	@Test
	public void play() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		HalloweenBeardSalon activity = Robolectric.buildActivity(HalloweenBeardSalon.class).setup().get();
		ShadowLog.stream = System.out;
		Dialog dialog = null;
		Toast toast = null;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			if (line.isBlank()) continue;
			System.out.println("engine -> " + line);
			AndroidNDKHelper.RecieveCppMessage(line);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;) {
				System.out.println("intent: " + intent.getAction() + " " + intent.getData());
			}
			if (ShadowDialog.getLatestDialog() != dialog) {
				dialog = ShadowDialog.getLatestDialog();
				System.out.println(dialog instanceof AlertDialog
						? "dialog: " + shadowOf((AlertDialog)dialog).getTitle() + " / " + shadowOf((AlertDialog)dialog).getMessage()
						: "dialog: full-screen ad");
			}
			if (ShadowToast.getLatestToast() != toast) {
				toast = ShadowToast.getLatestToast();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
	}
}
