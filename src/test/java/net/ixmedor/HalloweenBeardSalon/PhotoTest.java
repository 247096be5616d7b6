/*
 * Checks the saved picture and the wallpaper against a 6 by 4 PNG placed where the app keeps
 * GalleryImageName.png. savePhoto should rewrite it as a JPEG in the card folder, or show a toast
 * when no card is mounted. setWallpaper should use the PNG at its own size. Setup records every
 * path it is about to create, so cleanup removes only those.
 */
package net.ixmedor.HalloweenBeardSalon;

import static net.ixmedor.HalloweenBeardSalon.EngineCallsTest.call;
import static net.ixmedor.HalloweenBeardSalon.EngineCallsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	File png;
	File jpg = new File("/mnt/sdcard/HalloweenBeardSalon/GalleryImageName.jpg");
	List<File> made = new ArrayList<>();

	@Before
	public void placePng() throws Exception {
		png = new File("/data/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/files/GalleryImageName.png");
		// Removes a JPEG left by an earlier run, so the no-card test's check that none exists
		// means something.
		jpg.delete();
		for (File file : new File[] {png, jpg}) {
			// Walks up from each file to its first existing ancestor, noting the file before its
			// parents. The deletes after the test then empty each directory before removing it.
			for (File f = file; !f.exists(); f = f.getParentFile()) made.add(f);
		}
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@After
	public void cleanUp() {
		for (File f : made) f.delete();
	}

	@Test
	public void savePhotoReplacesJpegOnCard() throws Exception {
		start(Environment.MEDIA_MOUNTED);
		// Writes a one-byte file first, so the test proves the file is replaced and not just
		// created.
		Files.write(jpg.toPath(), new byte[] {1});
		call("savePhoto", null);
		byte[] saved = Files.readAllBytes(jpg.toPath());
		// FF D8 is the JPEG start-of-image marker.
		assertEquals((byte)0xFF, saved[0]);
		assertEquals((byte)0xD8, saved[1]);
	}

	@Test
	public void savePhotoWithoutCardShowsToast() {
		start(Environment.MEDIA_REMOVED);
		call("savePhoto", null);
		assertEquals("SD Card not found.", ShadowToast.getTextOfLatestToast());
		assertFalse(jpg.exists());
	}

	@Test
	public void setWallpaperUsesPng() {
		HalloweenBeardSalon activity = start(Environment.MEDIA_MOUNTED);
		call("setWallpaper", null);
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(6, wallpaper.getWidth());
		assertEquals(4, wallpaper.getHeight());
	}
}
