/*
 * Stand-in for the ad network, which is not rebuilt here: no interstitial ever loads, so the
 * action waiting on one runs at once, and a banner is a plain labelled box.
 */
package com.mivorio.dev660614.app728090;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class AdNetworkStandIn {

    static final class Interstitial extends InterstitialHelperBase {
        @Override
        protected boolean canShowAdIn(Activity activity) {
            return false;
        }

        @Override
        protected boolean isAdReady() {
            return false;
        }

        @Override
        protected boolean isAdLoaded() {
            return false;
        }

        @Override
        protected int getAdState() {
            return ActionTiming.AFTER_SHOWN_OR_FAILED;
        }

        @Override
        protected void loadAd() {
        }
    }

    static View createBanner(Context context, AdConfig.Placement placement) {
        TextView banner = new TextView(context);
        banner.setGravity(Gravity.CENTER);
        banner.setText("Ad (" + placement + ")");
        return banner;
    }
}
