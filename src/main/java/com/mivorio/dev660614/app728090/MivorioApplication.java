/*
 * Publishes itself in a static field during onCreate; getInstance returns null for any code that
 * runs before that.
 */
package com.mivorio.dev660614.app728090;

import android.app.Application;

/**
 * The app's Application; gives code without a context of its own the application context.
 */
public class MivorioApplication extends Application {
	private static MivorioApplication instance;

	public static MivorioApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
