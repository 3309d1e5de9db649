/*
 * Aliases to the generated attribute arrays, read by the custom views under these names.
 */
package com.mivorio.dev660614.app728090;

/**
 * The styleables that the app's custom views read from their layouts.
 */
final class StyleableIds {
	static final int[] SlidingPanel = R.styleable.SlidingPanel;
	static final int[] TintableImageView = R.styleable.TintableImageView;
}
