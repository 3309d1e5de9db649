/*
 * Glide encoder that writes a palette as a Java-serialized SerializedPalette and reports whether
 * writing succeeded. It is the counterpart of SerializedPaletteDecoder.
 */
package com.mivorio.dev660614.app728090;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements ResourceEncoder<Palette> {

	private static boolean writePalette(Resource<Palette> palette, OutputStream outputStream) {
		// Wrapping defers to SerializedPalette's own writeObject.
		SerializedPalette serialized = new SerializedPalette(palette.get());
		boolean success = false;

		try {
			ObjectOutputStream objectOutput = new ObjectOutputStream(outputStream);
			objectOutput.writeObject(serialized);
			// Flushing pushes the object stream's buffered data into the caller's stream. The
			// stream is not closed, so the caller still owns it.
			objectOutput.flush();
			success = true;
		} catch (IOException ignored) {
			// Any IOException is reported as false, not thrown.
			success = false;
		}

		return success;
	}

	@Override
	public boolean encode(Resource<Palette> palette, OutputStream outputStream) {
		return writePalette(palette, outputStream);
	}

	@Override
	public String getId() {
		return SerializedPaletteEncoder.class.getSimpleName();
	}
}
