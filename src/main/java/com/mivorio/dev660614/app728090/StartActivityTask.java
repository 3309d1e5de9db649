/*
 * Runnable that starts the stored intent from the stored context when it runs, so the start can be
 * queued and run later.
 */
package com.mivorio.dev660614.app728090;

import android.content.Context;
import android.content.Intent;

public final class StartActivityTask implements Runnable{
	private final Context context;
	private final Intent intent;

	public StartActivityTask(Context context, Intent intent){
		super();
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void run() {
		context.startActivity(intent);

	}
}
