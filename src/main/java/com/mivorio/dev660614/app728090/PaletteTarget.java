/*
 * Glide target that asks for the original size and passes each ready palette on to a callback.
 * Clear and failure events are only forwarded to BaseTarget.
 */
package com.mivorio.dev660614.app728090;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

/**
 * Hands a loaded palette to a callback.
 */
public final class PaletteTarget extends BaseTarget {
	/**
	 * Fixed at construction. getSize reports them unchanged.
	 */
	private final int width;
	private final int height;
	/**
	 * May be null, in which case loaded palettes are dropped.
	 */
	PaletteCallback callback;

	public PaletteTarget(PaletteCallback callback) {
		// Both sides are SIZE_ORIGINAL here. getSize checks this pair before reporting it as the
		// size.
		this(SIZE_ORIGINAL, SIZE_ORIGINAL, callback);
	}

	private PaletteTarget(int width, int height, PaletteCallback callback) {
		this.callback = callback;
		this.width = width;
		this.height = height;
	}

	@Override
	public void getSize(SizeReadyCallback sizeCallback) {
		// The check accepts the SIZE_ORIGINAL pair set by the public constructor. Other values
		// throw before any size is reported.
		if (!Util.isValidDimensions(width, height)) {
			throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
					+ " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
					+ " or call override()");
		}
		sizeCallback.onSizeReady(width, height);
	}

	@Override
	public void onResourceReady(Object resource, GlideAnimation animation)
	{
		// The cast assumes the load yields a Palette. Any other resource type throws
		// ClassCastException.
		Palette palette = (Palette) resource;

		if (callback != null) {
			callback.onPalette(palette);
		}
	}

	@Override
	public void onLoadCleared(Drawable drawable)
	{
		// No extra cleanup; BaseTarget's behaviour is kept.
		super.onLoadCleared(drawable);
	}

	@Override
	public void onLoadFailed(Exception e, Drawable drawable)
	{
		// Failures reach BaseTarget only. The callback is not told.
		super.onLoadFailed(e, drawable);
	}
}
