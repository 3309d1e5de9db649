/*
 * Builds a vertical shadow gradient that fades in from transparent at the top to the full shadow
 * colour at the bottom, and caches the drawable.
 */
package com.mivorio.dev660614.app728090;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientDrawables {

	public static Drawable getShadowDrawable() {
		final int fadeSteps = 12;

		// Fixed cache key, so every caller gets the same cached drawable instance.
		final int key = 0xA50001C4;
		Drawable drawable = cache.get(key);
		if (drawable == null) {
			final int shadowColor = 0xE5000000;

			// At least two steps, so the divisor steps - 1 below is never zero.
			final int steps = Math.max(fadeSteps, 2);
			final PaintDrawable shadowDrawable = new PaintDrawable();
			drawable = shadowDrawable;
			shadowDrawable.setShape(new RectShape());

			final int[] colors = new int[steps];
			final int red = Color.red(shadowColor);
			final int green = Color.green(shadowColor);
			final int blue = Color.blue(shadowColor);
			final int startAlpha = Color.alpha(shadowColor);

			for (int i = 0; i < steps; i++) {
				final float t = i * 1.0f / (steps - 1);

				// A cubic curve keeps the top light and darkens quickly near the bottom. With 12
				// steps, i = 6 gives t = 6/11 ≈ 0.545 and t³ ≈ 0.162, which is about 16% of the
				// start alpha.
				final float alphaFactor = (float) Math.pow(t, 3);

				final int alpha =
						(int) (startAlpha * Math.max(0, Math.min(1.0f, alphaFactor)));

				colors[i] = Color.argb(alpha, red, green, blue);
			}

			shadowDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
				@Override
				public Shader resize(int width, int height) {
					// The gradient is rebuilt at each resize, so it always spans the drawable's
					// current height. CLAMP repeats the end colours beyond the gradient.
					return new LinearGradient(0, 0, 0, height, colors, null, Shader.TileMode.CLAMP);
				}
			});

			cache.put(key, drawable);
		}
		return drawable;
	}

	private static final LruCache<Integer, Drawable> cache;

	static {
		cache = new LruCache<>(10);
	}
}
