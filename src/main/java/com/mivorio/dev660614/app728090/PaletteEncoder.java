package com.mivorio.dev660614.app728090;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> {
	private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> encoder;

	public PaletteEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> encoder) {
		this.encoder = encoder;
	}

	/**
	 * Writes a zero byte before the inner encoder's output. PaletteBitmapDecoder uses that byte to
	 * tell a stored palette from an image. An IOException yields false.
	 */
	private boolean encodePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> palette, OutputStream outputStream) {
		boolean success = false;

		try {
			outputStream.write(0);
			success = encoder.encode(palette, outputStream);
		} catch (IOException ignored) {
			success = false;
		}

		return success;
	}

	@Override
	public boolean encode(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> palette, OutputStream outputStream) {
		return encodePalette(palette, outputStream);
	}

	@Override
	public String getId() {
		return PaletteEncoder.class.getSimpleName();
	}
}
