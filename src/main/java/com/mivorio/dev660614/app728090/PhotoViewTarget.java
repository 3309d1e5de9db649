/*
 * Load callback that puts a loaded bitmap into a PhotoView, but only while the view's tag still
 * equals the request's tag, ignoring case. The view is held through a soft reference.
 */
package com.mivorio.dev660614.app728090;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

@SuppressWarnings("UnusedDeclaration")
public final class PhotoViewTarget implements ImageLoader.ImageLoadCallback {

	private final SoftReference<PhotoView> photoViewRef;
	private final String expectedTag;

	public PhotoViewTarget(PhotoView imageView, String tag) {
		super();

		photoViewRef = new SoftReference<>(imageView);
		expectedTag = tag;
	}

	@Override
	public void onBitmapLoaded(BitmapDrawable bmp) {
		PhotoView photoView = photoViewRef.get();
		if (photoView != null) {
			Object tag = photoView.getTag();
			String tagString = null;
			// A non-String tag, or no tag, means the bitmap is ignored.
			if (tag != null && tag instanceof String) {
				tagString = (String) tag;
			}

			boolean shouldSetDrawable = false;
			if (tagString != null) {
				// If the expected tag is null, equalsIgnoreCase returns false and nothing is set.
				shouldSetDrawable = tagString.equalsIgnoreCase(expectedTag);
			}

			if (shouldSetDrawable) {
				photoView.setImageDrawable(bmp);
				// Clearing the tag stops a later callback with the same tag from replacing the
				// image.
				photoView.setTag(null);
			}
		}
	}
}
