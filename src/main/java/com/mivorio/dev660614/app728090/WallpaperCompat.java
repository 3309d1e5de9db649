/*
 * SDK_INT checks that choose between the attach-data chooser, WallpaperManager and the system's
 * wallpaper picker, and a method that opens that picker.
 */
package com.mivorio.dev660614.app728090;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * Platform-version answers for setting a wallpaper, and the fallback where no app takes the
 * ACTION_ATTACH_DATA chooser.
 */
final class WallpaperCompat {

	/**
	 * Whether a platform older than Gingerbread still offers the chooser: from Froyo on, whose
	 * public Pictures directory the copy goes to.
	 */
	static boolean useChooser() {
		// True from API 8 onward, false below it.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	/**
	 * Whether the platform lacks WallpaperManager (before Eclair), so the system's wallpaper
	 * picker is offered instead of setting the stream.
	 */
	static boolean hasFallback() {
		// True only below API 5.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
	}

	static void showFallback(Activity activity) {
		Intent picker = new Intent(Intent.ACTION_SET_WALLPAPER);
		// createChooser shows a titled picker even when only one app handles ACTION_SET_WALLPAPER.
		activity.startActivity(Intent.createChooser(picker, activity.getString(R.string.set_as_chooser_title)));
	}
}
