/*
 * Plain int codes 0 to 3, which InterstitialHelperBase subclasses return from getAdState.
 */
package com.mivorio.dev660614.app728090;

/**
 * When InterstitialHelperBase runs its pending action, relative to the interstitial ad.
 */
final class ActionTiming {
	static final int IMMEDIATELY = 0;
	static final int AFTER_SHOWN = 1;
	static final int AFTER_SHOWN_OR_FAILED = 2;
	static final int WITH_AD = 3;
}
