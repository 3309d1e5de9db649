/*
 * Receives a palette once it has been loaded.
 */
package com.mivorio.dev660614.app728090;

import android.support.v7.graphics.Palette;

public interface PaletteCallback {

	void onPalette(Palette palette);
}
