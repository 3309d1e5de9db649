/*
 * Panel that opens by sliding up from its own height below, pinned to the bottom of a
 * RelativeLayout. It closes by sliding down while fading, and is set to GONE when the closing
 * animation ends. setOpen is the only thing that changes the open state. The animation length
 * comes from attribute index 0 of the styleable, default 300 ms.
 */
package com.mivorio.dev660614.app728090;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {

	//region    Fields

	private int animationDuration = 300;
	/**
	 * Starts closed, whatever the initial visibility.
	 */
	private boolean open = false;

	//endregion


	//region    Constructors

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Index 0 of StyleableIds.SlidingPanel is read as the duration in milliseconds, and the
		// array is recycled right away.
		TypedArray styles = context.obtainStyledAttributes(attrs, StyleableIds.SlidingPanel);
		animationDuration = styles.getInt(0,300);
		styles.recycle();

		// Loaded once and reused for every animated close.
		fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
	}

	//endregion


	//region    Properties

	public final void setOpen(boolean newState, boolean animate){
		// Asking for the current state does nothing, not even a layout change.
		if (newState != open) {
			Rect hitRect = new Rect();
			// True if any part is on screen. Closing an unseen panel skips the animation.
			boolean visible = getLocalVisibleRect(hitRect);

			TranslateAnimation slide = null;
			// shareInterpolator is true, so the accelerating interpolator set later applies to
			// every child animation.
			AnimationSet animSet = new AnimationSet(true);

			open = newState;
			if (open)
			{
				// The new layout params assume a RelativeLayout parent: full width, content
				// height, aligned to the bottom.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				this.setLayoutParams(lp);

				setVisibility(View.VISIBLE);

				if (animate)
					slide = new TranslateAnimation(0, 0, getHeight(), 0);
			}	else	{
				// Without animation, or when the panel is off-screen, it is hidden at once.
				if (!animate || !visible)
				{
					setVisibility(View.GONE);
				} else {
					slide = new TranslateAnimation(0, 0, 0, getHeight());
					// hideListener sets GONE only after the slide ends, so the panel stays visible
					// while it moves.
					slide.setAnimationListener(hideListener);

					animSet.addAnimation(fadeAnimation);
				}
			}

			// Run the animation
			if (animate && slide != null)
			{
				animSet.addAnimation(slide);
				// Setting the duration on the set applies to the slide and to the fade alike.
				animSet.setDuration(animationDuration);
				animSet.setInterpolator(new AccelerateInterpolator(1.0f));

				startAnimation(animSet);
			}
		}
	}

	//endregion


	//region    Listeners

	Animation.AnimationListener hideListener = new Animation.AnimationListener() {
		public void onAnimationEnd(Animation anim)	{
			setVisibility(View.GONE);
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
		}
	};

	//endregion


	//region    Instance State

	private Animation fadeAnimation = null;

	/**
	 * Stores one int after the base state. writeToParcel and the Parcel constructor must keep this
	 * order.
	 */
	static class SavedState extends BaseSavedState {
		int state;

		private SavedState(Parcel in) {
			super(in);

			state = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);

			out.writeInt(state);
		}

		//required field that makes Parcelables from a Parcel
		public static final Parcelable.Creator<SavedState> CREATOR =
				new Parcelable.Creator<SavedState>() {
					public SavedState createFromParcel(Parcel in) {
						// The only path to the private constructor.
						return new SavedState(in);
					}

					public SavedState[] newArray(int size) {
						return new SavedState[size];
					}
				};
	}

	//endregion
}
