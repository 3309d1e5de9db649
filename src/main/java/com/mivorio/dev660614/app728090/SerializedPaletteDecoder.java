package com.mivorio.dev660614.app728090;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> {

	/**
	 * Reads one SerializedPalette by Java serialization. Any failure, including a wrong class,
	 * surfaces as IOException with the cause attached.
	 */
	private static com.bumptech.glide.load.b.l<android.support.v7.d.b> readPalette(InputStream source) throws IOException {
		com.bumptech.glide.load.b.l<android.support.v7.d.b> result = null;
		try {
			ObjectInputStream objectInput = new ObjectInputStream(source);
			SerializedPalette palette = (SerializedPalette)objectInput.readObject();
			result = new c_2<>(palette.palette);
		} catch(Exception ex) {
			throw new IOException("Cannot read palette", ex);
		}
		return result;
	}

	@Override
	public com.bumptech.glide.load.b.l<android.support.v7.d.b> a(InputStream source, int width, int height) throws IOException {
		return readPalette(source);
	}

	@Override
	public String a() {
		return SerializedPaletteDecoder.class.getSimpleName();
	}
}
