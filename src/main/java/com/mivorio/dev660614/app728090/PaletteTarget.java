package com.mivorio.dev660614.app728090;

import android.graphics.drawable.Drawable;

/**
 * Hands a loaded palette to a callback.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a {
	private final int width;
	private final int height;
	PaletteCallback callback;

	public PaletteTarget(PaletteCallback c) {
		// Both sides are Integer.MIN_VALUE here. a(cb) checks this pair before reporting it as the
		// size.
		this(Integer.MIN_VALUE, Integer.MIN_VALUE, c);
	}

	private PaletteTarget(int width, int height, PaletteCallback c) {
		this.callback = c;
		this.width = width;
		this.height = height;
	}

	@Override
	public void a(com.bumptech.glide.f.b.g cb) {
		// Throws with both dimensions in the message before the size callback is ever invoked.
		if (!com.bumptech.glide.h.h.a(width, height)) {
			throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
					+ " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
					+ " or call override()");
		}
		cb.a(width, height);
	}

	@Override
	public void a(java.lang.Object resource, com.bumptech.glide.f.a.c animation)
	{
		// Assumes the request yields a palette, so any other resource throws ClassCastException.
		// With a null callback the result is dropped.
		android.support.v7.d.b pal = (android.support.v7.d.b)resource;

		if (callback != null) {
			callback.onPalette(pal);
		}
	}

	@Override
	public void a(Drawable drawable)
	{
		super.a(drawable);
	}

	@Override
	public void a(java.lang.Exception e, Drawable drawable)
	{
		super.a(e, drawable);
	}
}
