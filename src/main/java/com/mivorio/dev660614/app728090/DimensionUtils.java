/*
 * One helper that converts dp values to pixels.
 */
package com.mivorio.dev660614.app728090;

import android.content.Context;
import android.util.TypedValue;

public final class DimensionUtils {

	/**
	 * Converts density-independent pixels to whole pixels for the context's display.
	 */
	public static int dpToPx(Context context, float dp) {
		// applyDimension multiplies by the display density, then rounds: at density 1.5, 10 dp
		// gives 15 px and 3 dp gives 4.5, which rounds to 5.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()));
	}
}
