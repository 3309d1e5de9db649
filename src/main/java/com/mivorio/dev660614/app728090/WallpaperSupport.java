/*
 * Asks WallpaperManager, through the application instance, whether this device cannot set
 * wallpapers.
 */
package com.mivorio.dev660614.app728090;

import android.app.WallpaperManager;
import android.os.Build;

final class WallpaperSupport {

	/**
	 * Whether this device cannot set wallpapers, as the platform's WallpaperManager reports it.
	 */
	static boolean isUnavailable() {
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(MivorioApplication.getInstance());
		boolean unavailable = false;
		// Below API 23 neither check exists, so the result there is always false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			unavailable = !wallpaperManager.isWallpaperSupported();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// From API 24 a disallowed set also counts; either condition makes the result true.
			unavailable = unavailable || !wallpaperManager.isSetWallpaperAllowed();
		}
		return unavailable;
	}
}
