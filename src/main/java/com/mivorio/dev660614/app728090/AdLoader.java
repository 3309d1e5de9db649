/*
 * Static ad entry points that share one interstitial for the whole process. showBanner refills a
 * given layout on every call, and onInterstitialDone reloads the interstitial after it has been
 * used.
 */
package com.mivorio.dev660614.app728090;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Places the ad network's ads: a banner in a screen's ad layout, and the interstitial between
 * screens.
 */
final class AdLoader {
	static final InterstitialHelperBase interstitial = new AdNetworkStandIn.Interstitial();

	/**
	 * Fills the ad layout with a banner when the activity shows ads, and hides it when not.
	 */
	static void showBanner(MivorioActivity activity, LinearLayout adLayout, AdConfig.Placement placement) {
		// A screen without an ad layout passes null, and then nothing happens.
		if (adLayout != null) {
			// Clearing first keeps repeated calls from stacking several banners in the same
			// layout.
			adLayout.removeAllViews();
			if (activity.isAdEnabled()) {
				adLayout.addView(AdNetworkStandIn.createBanner(activity, placement));
				adLayout.setVisibility(View.VISIBLE);
			} else {
				adLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Called once an interstitial has run its action: loads the next one.
	 */
	static void onInterstitialDone() {
		interstitial.loadAd();
	}
}
