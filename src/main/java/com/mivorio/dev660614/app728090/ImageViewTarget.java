/*
 * Load callback that shows a loaded bitmap in an ImageView, but only if the view still carries the
 * tag the request was made with.
 */
package com.mivorio.dev660614.app728090;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTarget implements ImageLoader.ImageLoadCallback {
	private final SoftReference<ImageView> imageViewRef;
	private final String expectedTag;

	public ImageViewTarget(ImageView imageView, String tag) {
		super();

		imageViewRef = new SoftReference<>(imageView);
		expectedTag = tag;
	}

	@Override
	public void onBitmapLoaded(BitmapDrawable bmp) {

		ImageView view = imageViewRef.get();
		if (view != null) {
			Object tag = view.getTag();
			String tagString = null;
			// Only String tags can match. Any other tag type, or no tag, leaves the view
			// unchanged.
			if (tag != null && tag instanceof String) {
				tagString = (String) tag;
			}

			boolean shouldSetDrawable = false;
			if (tagString != null) {
				// The comparison ignores case. A null expected tag never matches.
				shouldSetDrawable = tagString.equalsIgnoreCase(expectedTag);
			}

			if (shouldSetDrawable) {
				view.setImageDrawable(bmp);
				// The tag is cleared after use, so later callbacks carrying this tag no longer
				// match.
				view.setTag(null);
			}
		}
	}
}
