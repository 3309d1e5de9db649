/*
 * Gives every item of a RecyclerView a margin of 2 dp on all sides, and pads the list itself by
 * the same amount.
 */
package com.mivorio.dev660614.app728090;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Decorates to add a consistent spacing between items.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration{
	private int spacing;

	public SpacingItemDecoration(Context context){
		super();

		// 2 dp converted once for this context's density.
		spacing = DimensionUtils.dpToPx(context, 2f);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		// Only the left padding is checked, but all four sides are set, so this runs again only
		// while the left padding differs.
		if (parent.getPaddingLeft() != spacing) {
			parent.setPadding(spacing, spacing, spacing, spacing);
			// Items can scroll under the padding instead of being cut off at its edge.
			parent.setClipToPadding(false);
		}

		// Neighbouring items get 2 + 2 = 4 dp between them, and edge items get 2 dp offset plus 2
		// dp padding = 4 dp, so gaps are even.
		outRect.top = spacing;
		outRect.bottom = spacing;
		outRect.left = spacing;
		outRect.right = spacing;
	}
}
