/*
 * Animation listener that hides a view once its animation ends, holding the view only weakly.
 */
package com.mivorio.dev660614.app728090;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationHideListener implements Animation.AnimationListener {
	public AnimationHideListener(View v)
	{
		viewRef = new WeakReference<>(v);
		// The view is always set to GONE, so it leaves layout as well as the screen.
		hideVisibility = View.GONE;
	}

	final WeakReference<View> viewRef;
	final int hideVisibility;

	public void onAnimationEnd(Animation anim)	{
		View view = viewRef.get();
		// If the view has already been collected, the end of the animation changes nothing.
		if (view != null) {
			view.setVisibility(hideVisibility);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
