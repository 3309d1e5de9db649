/*
 * Abstract contract for handlers: each reports whether it is available and an int priority, and
 * returns true from handleView or handleGroupItem when it took the view or the group item for the
 * activity.
 */
package com.mivorio.dev660614.app728090;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the handlers that may take a view or a group item on behalf of an activity.
 */
public abstract class ActionHandler {
	protected abstract boolean isAvailable();

	protected abstract boolean handleView(Activity activity, View view);

	public abstract boolean handleGroupItem(Activity activity, ViewGroup parent, int groupId);

	protected abstract int getPriority();
}
