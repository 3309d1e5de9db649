/*
 * ImageView that takes a colour state list from attribute index 0 of its styleable and draws its
 * image through a SRC_IN colour filter. The colour is picked for the current drawable state and
 * picked again whenever that state changes. A reference attribute is resolved through
 * AppCompatResources.
 */
package com.mivorio.dev660614.app728090;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A custom tinted imageview.
 */
public class TintableImageView extends ImageView {

	private ColorStateList tintList;
	/**
	 * SRC_IN keeps the drawable's alpha and replaces its colours with the tint.
	 */
	private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

	public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		loadTintAttributes(context, attrs, defStyle);
	}
	public TintableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		loadTintAttributes(context, attrs,0);
	}

	private void loadTintAttributes(Context context, AttributeSet attrs, int defStyle){
		try {
			if (context != null) {
				TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(context, attrs, StyleableIds.TintableImageView, defStyle, 0);

				// A non-zero id means the attribute refers to a resource. Otherwise it is read as
				// an inline colour or colour list.
				int resId = typedArray.getResourceId(0, 0);
				if(resId != 0) {
					tintList = AppCompatResources.getColorStateList(context, resId);
				} else {
					tintList = typedArray.getColorStateList(0);
				}
				typedArray.recycle();

				// Applies the tint for the state the view has during construction.
				applyTint();
			}
		} catch (Resources.NotFoundException e) { }
	}

	private void applyTint() {
		if (tintList != null) {
			// If no state in the list matches, 0 (fully transparent) is used as the colour.
			this.setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Only stateful lists can change colour, so stateless ones are not applied again.
		if (tintList != null && tintList.isStateful()) {
			applyTint();
		}
	}
}
