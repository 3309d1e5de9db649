/*
 * Writes one zero marker byte ahead of a palette encoded by the wrapped encoder. This is the byte
 * PaletteBitmapDecoder uses to tell stored palettes apart from image bytes.
 */
package com.mivorio.dev660614.app728090;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements ResourceEncoder<Palette> {
	private final ResourceEncoder<Palette> encoder;

	public PaletteEncoder(ResourceEncoder<Palette> encoder) {
		this.encoder = encoder;
	}

	private boolean encodePalette(Resource<Palette> palette, OutputStream outputStream) {
		boolean success = false;

		try {
			// The marker must come first. Without it a reader would take the stream for image
			// data.
			outputStream.write(0);
			success = encoder.encode(palette, outputStream);
		} catch (IOException ignored) {
			success = false;
		}

		return success;
	}

	@Override
	public boolean encode(Resource<Palette> palette, OutputStream outputStream) {
		return encodePalette(palette, outputStream);
	}

	@Override
	public String getId() {
		return PaletteEncoder.class.getSimpleName();
	}
}
