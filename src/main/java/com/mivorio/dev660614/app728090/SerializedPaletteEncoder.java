package com.mivorio.dev660614.app728090;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> {

	/**
	 * Writes the palette wrapped in SerializedPalette and flushes so every byte reaches
	 * outputStream. The stream is left open. An IOException yields false.
	 */
	private static boolean writePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> palette, OutputStream outputStream) {
		SerializedPalette p = new SerializedPalette(palette.get());
		boolean success = false;

		try {
			ObjectOutputStream oos = new ObjectOutputStream(outputStream);
			oos.writeObject(p);
			oos.flush();
			success = true;
		} catch (IOException ignored) {
			success = false;
		}

		return success;
	}

	@Override
	public boolean encode(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> palette, OutputStream outputStream) {
		return writePalette(palette, outputStream);
	}

	@Override
	public String getId() {
		return SerializedPaletteEncoder.class.getSimpleName();
	}
}
