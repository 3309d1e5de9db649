/*
 * Runs a caller's action around an interstitial ad, holding it in pendingAction until the timing
 * mode from getAdState says when to run it: immediately, with the ad, after it is shown, or after
 * it is shown or fails. Subclasses supply the ad state and call onAdShown or onAdFailed from their
 * ad callbacks; each runs the action at most once and reports completion to AdLoader. The class
 * also keeps static audio state that a broadcast receiver fills in.
 */
package com.mivorio.dev660614.app728090;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    private Runnable pendingAction;

    protected abstract boolean canShowAdIn(Activity activity);

    protected abstract boolean isAdReady();

    protected abstract boolean isAdLoaded();

    protected abstract int getAdState();

    protected abstract void loadAd();

    protected void onAdClosed() {
    }

    protected final void onAdShown() {
        if ((getAdState() == ActionTiming.AFTER_SHOWN) || (getAdState() == ActionTiming.AFTER_SHOWN_OR_FAILED)) {
            runPendingAction();
        }

        AdLoader.onInterstitialDone();
    }

    protected final void onAdFailed() {
        if ((getAdState() == ActionTiming.AFTER_SHOWN_OR_FAILED)) {
            runPendingAction();
        }

        AdLoader.onInterstitialDone();
    }

    /**
     * Clears the action after running it, so a later callback cannot run it a second time.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Stores the action, then runs it at once in IMMEDIATELY mode, or when no ad is loaded, or in
     * WITH_AD mode; otherwise it waits for onAdShown or onAdFailed. Returns whether an ad was
     * loaded.
     */
    public final boolean showAdThen(Runnable runnable) {
        pendingAction = runnable;

        if ((getAdState() == ActionTiming.IMMEDIATELY)) {
            runPendingAction();
            AdLoader.onInterstitialDone();
        }

        boolean loaded = isAdLoaded();
        if (!loaded || (getAdState() == ActionTiming.WITH_AD)) {
            runPendingAction();
            AdLoader.onInterstitialDone();
        }

        return loaded;
    }

    boolean adsEnabled = true;
    static AudioItem pausedAudio;
    static AudioServiceReceiver audioReceiver;
    static Context appContext;

    static boolean pendingAudioRestore = false;

    public static class AudioServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ((intent != null)) {
                final String action = intent.getAction();
                if ("".equals(action)) {
                    String what = intent.getStringExtra("");
                    AudioBroadcast.Event event = AudioBroadcast.Event.valueOf(what);
                    switch (event) {
                        case Paused:
                            if (pendingAudioRestore) {
                                pausedAudio = intent.getParcelableExtra("");
                                pendingAudioRestore = false;
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        }
    }
}
