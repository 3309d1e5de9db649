/*
 * Static helpers that screens use to move around. Starting an activity goes through the shared
 * interstitial. Going up clears the stack back to the parent that the manifest declares. The about
 * dialog reads the label and version from the package manager.
 */
package com.mivorio.dev660614.app728090;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;

/**
 * Moves between the app's screens.
 */
final class ActivityNavigator {

	/**
	 * Starts the activity once the interstitial step lets it.
	 */
	static void start(Activity activity, Intent intent) {
		// StartActivityTask is handed to the interstitial rather than started here, so when it
		// runs follows that interstitial's timing code.
		AdLoader.interstitial.showAdThen(new StartActivityTask(activity, intent));
	}

	/**
	 * Goes to the parent that the manifest declares for the activity; false where it has none.
	 */
	static boolean navigateUp(Activity activity) {
		Intent upIntent = NavUtils.getParentActivityIntent(activity);
		if (upIntent == null) {
			return false;
		}
		// CLEAR_TOP reuses an existing parent below this screen instead of stacking a new copy;
		// finish then removes the current screen.
		upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(upIntent);
		activity.finish();
		return true;
	}

	/**
	 * Shows the app's name and version, read from the package.
	 */
	static boolean showAbout(Activity activity) {
		PackageManager packageManager = activity.getPackageManager();
		try {
			PackageInfo info = packageManager.getPackageInfo(activity.getPackageName(), 0);
			new AlertDialog.Builder(activity)
					.setTitle(info.applicationInfo.loadLabel(packageManager))
					.setMessage(activity.getString(R.string.about_version, info.versionName))
					.setPositiveButton(android.R.string.ok, null)
					.show();
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
