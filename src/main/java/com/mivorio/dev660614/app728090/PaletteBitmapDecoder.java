package com.mivorio.dev660614.app728090;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Accepts either raw image data, from which a palette is generated, or a stored palette that
 * PaletteEncoder prefixed with a zero byte.
 */
public class PaletteBitmapDecoder implements com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> {
	private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
	private final com.bumptech.glide.load.e<InputStream, android.graphics.Bitmap> bitmapDecoder;

	public PaletteBitmapDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
															com.bumptech.glide.load.e<InputStream, android.graphics.Bitmap> bitmapDecoder) {
		this.paletteDecoder = paletteDecoder;
		this.bitmapDecoder = bitmapDecoder;
	}

	private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream source, int width, int height) throws IOException {
		// Peeking at the first byte needs mark/reset, which BufferedInputStream provides.
		if (!source.markSupported()) {
			source = new BufferedInputStream(source);
		}
		if (!source.markSupported()) {
			throw new IllegalArgumentException("Cannot peek");
		}

		source.mark(1);
		// A nonzero first byte means image data. The reset puts the byte back so the bitmap
		// decoder reads the whole image.
		boolean isBitmap = (source.read() != 0);
		source.reset();

		final com.bumptech.glide.load.b.l<android.support.v7.d.b> palette;
		if (isBitmap) {
			// The decoded bitmap is released in finally, even if palette generation throws.
			final com.bumptech.glide.load.b.l<android.graphics.Bitmap> decoded = bitmapDecoder.a(source, width, height);
			try {
				android.support.v7.d.b generated = new android.support.v7.d.b.a(decoded.a()).a()
						.a(PaletteTargets.FIRST).a(PaletteTargets.SECOND).a(PaletteTargets.THIRD).a(PaletteTargets.FOURTH)
						.a(PaletteTargets.FIFTH).a(PaletteTargets.SIXTH).a(PaletteTargets.SEVENTH).a(PaletteTargets.EIGHTH)
						.b();
				// Empty result: build again after clearing the builder's list
				if (Collections.unmodifiableList(generated.a).isEmpty()) {
					android.support.v7.d.b.a builder = new android.support.v7.d.b.a(decoded.a()).a()
							.a(PaletteTargets.FIRST).a(PaletteTargets.SECOND).a(PaletteTargets.THIRD).a(PaletteTargets.FOURTH)
							.a(PaletteTargets.FIFTH).a(PaletteTargets.SIXTH).a(PaletteTargets.SEVENTH).a(PaletteTargets.EIGHTH);
					builder.a.clear();
					generated = builder.b();
				}
				palette = new c_2<>(generated);
			} finally {
				decoded.c();
			}
		} else {
			// Consumes the zero marker so paletteDecoder starts at the stored palette data.
			final int b = source.read();
			if (b != 0) {
				throw new IOException("Cannot read palette magic.");
			}
			palette = paletteDecoder.a(source, width, height);
		}

		return palette;
	}

	@Override
	public com.bumptech.glide.load.b.l<android.support.v7.d.b> a(InputStream source, int width, int height) throws IOException {
		return decodePalette(source, width, height);
	}

	@Override
	public String a() {
		return PaletteBitmapDecoder.class.getSimpleName();
	}
}
