/*
 * Glide decoder that reads a Java-serialized SerializedPalette from the stream and wraps its
 * rebuilt palette as a resource. Source dimensions are ignored.
 */
package com.mivorio.dev660614.app728090;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements ResourceDecoder<InputStream, Palette> {

	private static Resource<Palette> readPalette(InputStream source) throws IOException {
		Resource<Palette> result = null;
		try {
			// Reads the serialization header at once, so a stream without one fails here.
			ObjectInputStream objectInput = new ObjectInputStream(source);
			// Any other serialized type fails the cast.
			SerializedPalette palette = (SerializedPalette)objectInput.readObject();
			result = new SimpleResource<>(palette.palette);
		} catch(Exception ex) {
			throw new IOException("Cannot read palette", ex);
		}
		return result;
	}

	@Override
	public Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
		return readPalette(source);
	}

	@Override
	public String getId() {
		// The simple class name is used as the decoder id.
		return SerializedPaletteDecoder.class.getSimpleName();
	}
}
