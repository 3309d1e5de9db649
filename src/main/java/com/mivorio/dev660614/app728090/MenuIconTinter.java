/*
 * Tints a menu item's icon with one colour and puts the tinted icon back on the item.
 */
package com.mivorio.dev660614.app728090;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {

	public static void tintMenuIcon(MenuItem item, int color) {
		if (item != null) {
			final Drawable drawable = item.getIcon();
			if (drawable != null) {
				final Drawable wrapped = DrawableCompat.wrap(drawable);
				// mutate() gives the wrapped drawable its own state, so the tint does not spread
				// to other users of the same icon.
				DrawableCompat.setTint(wrapped.mutate(), color);
				item.setIcon(wrapped);
			}
		}
	}
}
