/*
 * Holds the Placement enum that is passed to AdLoader.showBanner; CONTENT is its only value.
 */
package com.mivorio.dev660614.app728090;

/**
 * Where a screen places its ads.
 */
final class AdConfig {
	enum Placement {
		CONTENT
	}
}
