/*
 * ViewPager with a package-visible activeView field that other classes read and write; the two
 * constructors serve code and layout inflation.
 */
package com.mivorio.dev660614.app728090;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pager of the photo screen. activeView is the page view in use; the activity clears it when
 * another page is selected.
 */
public class PhotoViewPager extends ViewPager {
	View activeView;

	public PhotoViewPager(Context context) {
		super(context);
	}

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
