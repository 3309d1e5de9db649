/*
 * Action handler that does nothing: it is not available, handles no views or groups, and has
 * priority 0.
 */
package com.mivorio.dev660614.app728090;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpScrollHandler extends ActionHandler {
	@Override
	protected boolean isAvailable() {
		// Constant answers, so no call has any side effect.
		return false;
	}

	@Override
	protected boolean handleView(Activity activity, View view) {
		return false;
	}

	@Override
	public boolean handleGroupItem(Activity activity, ViewGroup parent, int groupId){
		return false;
	}

	@Override
	protected int getPriority(){
		return 0;
	}
}
