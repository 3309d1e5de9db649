package com.mivorio.dev660614.app728090;

import android.graphics.drawable.Drawable;

/**
 * Hands a loaded palette to a callback.
 */
public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget {
	private final int width;
	private final int height;
	PaletteCallback callback;

	public PaletteTarget(PaletteCallback c) {
		// Both sides are Integer.MIN_VALUE here. getSize(cb) checks this pair before reporting it as the
		// size.
		this(Integer.MIN_VALUE, Integer.MIN_VALUE, c);
	}

	private PaletteTarget(int width, int height, PaletteCallback c) {
		this.callback = c;
		this.width = width;
		this.height = height;
	}

	@Override
	public void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb) {
		// Throws with both dimensions in the message before the size callback is ever invoked.
		if (!com.bumptech.glide.util.Util.isValidDimensions(width, height)) {
			throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
					+ " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
					+ " or call override()");
		}
		cb.onSizeReady(width, height);
	}

	@Override
	public void onResourceReady(java.lang.Object resource, com.bumptech.glide.request.animation.GlideAnimation animation)
	{
		// Assumes the request yields a palette, so any other resource throws ClassCastException.
		// With a null callback the result is dropped.
		android.support.v7.graphics.Palette pal = (android.support.v7.graphics.Palette)resource;

		if (callback != null) {
			callback.onPalette(pal);
		}
	}

	@Override
	public void onLoadCleared(Drawable drawable)
	{
		super.onLoadCleared(drawable);
	}

	@Override
	public void onLoadFailed(java.lang.Exception e, Drawable drawable)
	{
		super.onLoadFailed(e, drawable);
	}
}
