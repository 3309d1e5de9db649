package com.mivorio.dev660614.app728090;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements com.bumptech.glide.load.f<android.support.v7.d.b> {
	private final com.bumptech.glide.load.f<android.support.v7.d.b> encoder;

	public PaletteEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> encoder) {
		this.encoder = encoder;
	}

	/**
	 * Writes a zero byte before the inner encoder's output. PaletteBitmapDecoder uses that byte to
	 * tell a stored palette from an image. An IOException yields false.
	 */
	private boolean encodePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> palette, OutputStream outputStream) {
		boolean success = false;

		try {
			outputStream.write(0);
			success = encoder.a(palette, outputStream);
		} catch (IOException ignored) {
			success = false;
		}

		return success;
	}

	@Override
	public boolean a(com.bumptech.glide.load.b.l<android.support.v7.d.b> palette, OutputStream outputStream) {
		return encodePalette(palette, outputStream);
	}

	@Override
	public String a() {
		return PaletteEncoder.class.getSimpleName();
	}
}
