package com.mivorio.dev660614.app728090;

/**
 * Receives a loaded palette. PaletteTarget calls it with each result it gets.
 */
public interface PaletteCallback {

	void onPalette(android.support.v7.graphics.Palette palette);
}
