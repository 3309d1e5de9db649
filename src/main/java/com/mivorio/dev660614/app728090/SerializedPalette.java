package com.mivorio.dev660614.app728090;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable holder for one palette. swatchByKey maps a string key for each of the fourteen
 * targets back to the target instance.
 */
final class SerializedPalette implements Serializable {
	android.support.v7.d.b palette;

	private static final Map<String, android.support.v7.d.c> swatchByKey;

	static {
		swatchByKey = new HashMap<>();

		swatchByKey.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
		swatchByKey.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
		swatchByKey.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
		swatchByKey.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
		swatchByKey.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
		swatchByKey.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
		swatchByKey.put(swatchKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
		swatchByKey.put(swatchKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
		swatchByKey.put(swatchKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
		swatchByKey.put(swatchKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
		swatchByKey.put(swatchKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
		swatchByKey.put(swatchKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
		swatchByKey.put(swatchKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
		swatchByKey.put(swatchKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
	}

	/**
	 * Joins ten field values with underscores in this fixed order. Targets with equal values share
	 * a key, and the later put replaces the earlier one.
	 */
	private static String swatchKey(android.support.v7.d.c swatch) {
		StringBuilder keyBuilder = new StringBuilder();
		keyBuilder.append(swatch.j);
		keyBuilder.append("_").append(swatch.i[2]);
		keyBuilder.append("_").append(swatch.i[1]);
		keyBuilder.append("_").append(swatch.h[0]);
		keyBuilder.append("_").append(swatch.h[1]);
		keyBuilder.append("_").append(swatch.h[2]);
		keyBuilder.append("_").append(swatch.i[0]);
		keyBuilder.append("_").append(swatch.g[0]);
		keyBuilder.append("_").append(swatch.g[1]);
		keyBuilder.append("_").append(swatch.g[2]);

		return keyBuilder.toString();
	}

	public SerializedPalette(android.support.v7.d.b palette) {
		this.palette = palette;
	}
}
