/*
 * Robolectric checks of small helpers: the tint filter, the sliding panel's duration and hiding,
 * the audio receiver clearing a pending restore, menu icon tinting without touching shared state,
 * AFTER_SHOWN interstitial timing, and the hide listener.
 */
package com.mivorio.dev660614.app728090;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tintableImageViewDrawsWithItsTintColour() {
        TintableImageView view = new TintableImageView(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tintColor, "#FF00FF00").build());
        // An opaque green tintColor must become an SRC_IN PorterDuff filter; the filters compare
        // equal by colour and mode.
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN), view.getColorFilter());
    }

    @Test
    public void slidingPanelSlidesForItsDurationAndHidesWhenClosed() {
        SlidingPanel panel = new SlidingPanel(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.animationDuration, "500").build());
        new RelativeLayout(app).addView(panel);
        panel.setOpen(true, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The slide uses the 500 ms taken from the animationDuration attribute.
        assertEquals(500, panel.getAnimation().getDuration());
        panel.setOpen(false, false);
        // Closing without animation hides the panel at once.
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void audioReceiverStoresOnlyWhileARestoreIsPending() {
        // The first commit names the action and both extras "", so the item slot holds the event.
        Intent paused = new Intent("").putExtra("", AudioBroadcast.Event.Paused.name());
        InterstitialHelperBase.pausedAudio = new AudioItem();
        InterstitialHelperBase.pendingAudioRestore = true;
        new InterstitialHelperBase.AudioServiceReceiver().onReceive(app, paused);
        // With a restore pending, the Paused event clears both the stored item and the flag.
        assertNull(InterstitialHelperBase.pausedAudio);
        assertFalse(InterstitialHelperBase.pendingAudioRestore);

        AudioItem kept = new AudioItem();
        InterstitialHelperBase.pausedAudio = kept;
        // The flag is now false, so the same event must leave the new item in place.
        new InterstitialHelperBase.AudioServiceReceiver().onReceive(app, paused);
        assertSame(kept, InterstitialHelperBase.pausedAudio);
    }

    @Test
    public void menuIconTinterTintsTheIconWithoutItsSharedState() {
        ColorDrawable original = new ColorDrawable(Color.WHITE);
        RoboMenuItem item = new RoboMenuItem();
        // The icon is built from the original's constant state, so the two share it until one of
        // them is mutated.
        item.setIcon(original.getConstantState().newDrawable());
        MenuIconTinter.tintMenuIcon(item, Color.RED);
        // A different constant state shows that the tinter mutated the icon before tinting it.
        assertNotSame(original.getConstantState(), item.getIcon().getConstantState());
    }

    @Test
    public void interstitialAfterShownWaitsForTheAdAndRunsOnce() {
        int[] runs = new int[1];
        // Always ready and loaded, with AFTER_SHOWN timing, so the action waits for onAdShown.
        InterstitialHelperBase loadedAd = new InterstitialHelperBase() {
            @Override protected boolean canShowAdIn(android.app.Activity activity) { return true; }
            @Override protected boolean isAdReady() { return true; }
            @Override protected boolean isAdLoaded() { return true; }
            @Override protected int getAdState() { return ActionTiming.AFTER_SHOWN; }
            @Override protected void loadAd() { }
        };
        loadedAd.showAdThen(() -> runs[0]++);
        // Under AFTER_SHOWN a failure alone must not run the action, unlike AFTER_SHOWN_OR_FAILED.
        loadedAd.onAdFailed();
        assertEquals(0, runs[0]);
        loadedAd.onAdShown();
        loadedAd.onAdShown();
        // The second onAdShown must not run the action again.
        assertEquals(1, runs[0]);
    }

    @Test
    public void animationHideListenerHidesItsViewAtTheEnd() {
        View view = new View(app);
        // Calling onAnimationEnd directly, without playing the animation, must still set GONE.
        new AnimationHideListener(view).onAnimationEnd(new AlphaAnimation(1, 0));
        assertEquals(View.GONE, view.getVisibility());
    }
}
