/*
 * Turns a cached or fresh stream into a Palette. It looks at the first byte: a non-zero byte means
 * encoded image data, which is decoded to a bitmap and analysed against the eight custom targets.
 * A zero byte is the marker written before a stored palette, so it is skipped and the rest goes to
 * the palette decoder. The bitmap decoder's resource is recycled once the palette has been built.
 */
package com.mivorio.dev660614.app728090;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class PaletteBitmapDecoder implements ResourceDecoder<InputStream, Palette> {
	private final ResourceDecoder<InputStream, Palette> paletteDecoder;
	private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

	public PaletteBitmapDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder,
															ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
		this.paletteDecoder = paletteDecoder;
		this.bitmapDecoder = bitmapDecoder;
	}

	private Resource<Palette> decodePalette(InputStream source, int width, int height) throws IOException {
		// Peeking needs mark/reset, so a stream without it is wrapped in a buffered stream that
		// supports both.
		if (!source.markSupported()) {
			source = new BufferedInputStream(source);
		}
		if (!source.markSupported()) {
			throw new IllegalArgumentException("Cannot peek");
		}

		// A mark limit of 1 is enough to read one byte and then rewind to the start.
		source.mark(1);
		// End of stream (-1) also counts as non-zero, so an empty stream goes down the bitmap
		// path.
		boolean isBitmap = (source.read() != 0);
		// The bitmap decoder must see the stream from its first byte, so it is rewound here.
		source.reset();

		final Resource<Palette> palette;
		if (isBitmap) {
			final Resource<Bitmap> decoded = bitmapDecoder.decode(source, width, height);
			try {
				Palette generated = new Palette.Builder(decoded.get()).clearTargets()
						.addTarget(PaletteTargets.FIRST).addTarget(PaletteTargets.SECOND).addTarget(PaletteTargets.THIRD).addTarget(PaletteTargets.FOURTH)
						.addTarget(PaletteTargets.FIFTH).addTarget(PaletteTargets.SIXTH).addTarget(PaletteTargets.SEVENTH).addTarget(PaletteTargets.EIGHTH)
						.generate();
				// Empty result: build again after clearing the builder's list
				if (Collections.unmodifiableList(generated.getSwatches()).isEmpty()) {
					// The retry builds from the same bitmap. Its targets are cleared again before
					// generate, so this second pass runs with no targets.
					Palette.Builder builder = new Palette.Builder(decoded.get()).clearTargets()
							.addTarget(PaletteTargets.FIRST).addTarget(PaletteTargets.SECOND).addTarget(PaletteTargets.THIRD).addTarget(PaletteTargets.FOURTH)
							.addTarget(PaletteTargets.FIFTH).addTarget(PaletteTargets.SIXTH).addTarget(PaletteTargets.SEVENTH).addTarget(PaletteTargets.EIGHTH);
					builder.clearTargets();
					generated = builder.generate();
				}
				palette = new SimpleResource<>(generated);
			} finally {
				// Recycling in finally releases the bitmap even if palette generation throws.
				decoded.recycle();
			}
		} else {
			// Consumes the zero marker, so the palette decoder starts at the stored data right
			// after it.
			final int marker = source.read();
			if (marker != 0) {
				throw new IOException("Cannot read palette magic.");
			}
			palette = paletteDecoder.decode(source, width, height);
		}

		return palette;
	}

	@Override
	public Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
		return decodePalette(source, width, height);
	}

	@Override
	public String getId() {
		// The simple class name is this decoder's fixed id.
		return PaletteBitmapDecoder.class.getSimpleName();
	}
}
