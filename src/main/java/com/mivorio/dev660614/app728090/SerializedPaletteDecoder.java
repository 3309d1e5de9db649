package com.mivorio.dev660614.app728090;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> {

	/**
	 * Reads one SerializedPalette by Java serialization. Any failure, including a wrong class,
	 * surfaces as IOException with the cause attached.
	 */
	private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> readPalette(InputStream source) throws IOException {
		com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> result = null;
		try {
			ObjectInputStream objectInput = new ObjectInputStream(source);
			SerializedPalette palette = (SerializedPalette)objectInput.readObject();
			result = new SimpleResource<>(palette.palette);
		} catch(Exception ex) {
			throw new IOException("Cannot read palette", ex);
		}
		return result;
	}

	@Override
	public com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decode(InputStream source, int width, int height) throws IOException {
		return readPalette(source);
	}

	@Override
	public String getId() {
		return SerializedPaletteDecoder.class.getSimpleName();
	}
}
