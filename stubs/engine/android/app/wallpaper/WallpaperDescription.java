// Stand-in: Robolectric 4.18.1's wallpaper shadow names this class, which SDK 35 lacks, so
// WallpaperManager.setBitmap failed with NoClassDefFoundError. Nothing reads it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
