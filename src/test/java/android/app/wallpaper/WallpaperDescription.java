/*
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 type in a method
 * signature, and android-all for SDK 35 lacks it, so WallpaperManager cannot load without it.
 * Nothing uses it.
 */
package android.app.wallpaper;

/**
 * No members beyond the default constructor; only the fully qualified name has to resolve.
 */
public final class WallpaperDescription {
}
