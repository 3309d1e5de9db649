/*
 * Makes a Palette Java-serializable by storing only its swatches (colour and population) and a key
 * for each target. On reading, the keys are looked up among six standard and eight custom targets,
 * and the palette is generated again from the stored swatches. Keys come from each target's
 * parameters, so only targets whose parameters match a registered one can be read back.
 */
package com.mivorio.dev660614.app728090;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

final class SerializedPalette implements Serializable {
	/**
	 * Transient because Palette is stored by the custom writeObject and rebuilt in readObject.
	 */
	transient Palette palette;

	/**
	 * Key to target. If two targets had identical parameters they would share one key, and the
	 * later put would win.
	 */
	private static final Map<String, Target> swatchByKey;

	static {
		swatchByKey = new HashMap<>();

		swatchByKey.put(swatchKey(Target.VIBRANT), Target.VIBRANT);
		swatchByKey.put(swatchKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
		swatchByKey.put(swatchKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
		swatchByKey.put(swatchKey(Target.MUTED), Target.MUTED);
		swatchByKey.put(swatchKey(Target.DARK_MUTED), Target.DARK_MUTED);
		swatchByKey.put(swatchKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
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
	 * Joins the exclusive flag and nine float parameters with underscores, in the form
	 * "true_w_lw_min_..."; reading needs the same order and formatting as writing.
	 */
	private static String swatchKey(Target swatch) {
		StringBuilder keyBuilder = new StringBuilder();
		keyBuilder.append(swatch.isExclusive());
		keyBuilder.append("_").append(swatch.getPopulationWeight());
		keyBuilder.append("_").append(swatch.getLightnessWeight());
		keyBuilder.append("_").append(swatch.getMinimumLightness());
		keyBuilder.append("_").append(swatch.getTargetLightness());
		keyBuilder.append("_").append(swatch.getMaximumLightness());
		keyBuilder.append("_").append(swatch.getSaturationWeight());
		keyBuilder.append("_").append(swatch.getMinimumSaturation());
		keyBuilder.append("_").append(swatch.getTargetSaturation());
		keyBuilder.append("_").append(swatch.getMaximumSaturation());

		return keyBuilder.toString();
	}

	public SerializedPalette(Palette palette) {
		this.palette = palette;
	}

	/**
	 * Writes each swatch as its colour and population, then the key of each of the palette's
	 * targets.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		// Layout: swatch count, then an rgb and population int pair per swatch, then target count,
		// then a UTF key per target.
		List<Palette.Swatch> swatches = palette.getSwatches();
		out.writeInt(swatches.size());
		for (Palette.Swatch swatch : swatches) {
			out.writeInt(swatch.getRgb());
			out.writeInt(swatch.getPopulation());
		}
		List<Target> targets = palette.getTargets();
		out.writeInt(targets.size());
		for (Target target : targets) {
			out.writeUTF(swatchKey(target));
		}
	}

	/**
	 * Maps the stored keys back to their targets and rebuilds the palette from the stored swatches.
	 */
	private void readObject(ObjectInputStream in) throws IOException {
		// Reads in exactly the order writeObject writes. A count of zero or less gives an empty
		// swatch list.
		int swatchCount = in.readInt();
		List<Palette.Swatch> swatches = new ArrayList<>();
		for (int i = 0; i < swatchCount; i++) {
			// Java evaluates arguments from left to right, so the first int read is the rgb and
			// the second is the population, as written.
			swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
		}
		// Targets are cleared so that the palette has only the stored targets, not the builder
		// defaults.
		Palette.Builder builder =
				new Palette.Builder(swatches).clearTargets();
		int targetCount = in.readInt();
		for (int i = 0; i < targetCount; i++) {
			Target target = swatchByKey.get(in.readUTF());
			if (target == null) {
				// A key missing from the map, such as a target that is not registered, fails the
				// whole read.
				throw new InvalidObjectException("Unknown palette target");
			}
			builder.addTarget(target);
		}
		// Matches between targets and swatches are computed again by generate, not read from the
		// stream.
		palette = builder.generate();
	}
}
