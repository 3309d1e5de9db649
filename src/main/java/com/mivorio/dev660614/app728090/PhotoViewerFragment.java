/*
 * Builds one photo page from its argument bundle. newInstance stores the path, title, caption and
 * captions state. onCreateView loads the image through ImageLoader and sets up the caption panel.
 * setCaptionVisibility writes the state back into the arguments, so a recreated view starts in it.
 */
package com.mivorio.dev660614.app728090;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo screen: the photo, and its title and caption in a sliding panel that
 * follows the captions state.
 */
public class PhotoViewerFragment extends Fragment {
	private static final String ARG_PATH = "path";
	private static final String ARG_TITLE = "title";
	private static final String ARG_CAPTION = "caption";
	private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

	private ImageLoader imageLoader;
	/**
	 * Set only between onCreateView and onDestroyView; setCaptionVisibility checks it for null.
	 */
	private SlidingPanel captionPanel;

	public static PhotoViewerFragment newInstance(String path, String title, String caption,
			boolean captionsVisible, ImageLoader imageLoader) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PATH, path);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CAPTION, caption);
		args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
		fragment.setArguments(args);
		// Kept as a field rather than an argument, since a loader cannot go into a Bundle.
		fragment.imageLoader = imageLoader;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
		Bundle args = getArguments();
		if (imageLoader == null) {
			// A fragment that the pager restored has lost the loader that newInstance was given.
			imageLoader = ImageLoader.getInstance(inflater.getContext());
		}

		String path = args.getString(ARG_PATH);
		PhotoView photoView = view.findViewById(R.id.photo);
		// The tag holds the path while its image is pending; it is cleared right away when the
		// cache answers synchronously.
		photoView.setTag(path);
		// The target is built before the result is known, because loadImage may return null and
		// deliver the image later.
		BitmapDrawable image = imageLoader.loadImage(path, new PhotoViewTarget(photoView, path));
		if (image != null) {
			photoView.setImageDrawable(image);
			photoView.setTag(null);
		}
		// Long press offers the activity's wallpaper and share items.
		registerForContextMenu(photoView);

		((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
		((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
		captionPanel = view.findViewById(R.id.caption_panel);
		ViewCompat.setBackground(captionPanel, GradientDrawables.getShadowDrawable());
		// false applies the saved state without sliding, as a closed panel becomes GONE at once.
		captionPanel.setOpen(args.getBoolean(ARG_CAPTIONS_VISIBLE), false);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the reference keeps setCaptionVisibility from reaching a destroyed view.
		captionPanel = null;
	}

	/**
	 * Opens or closes the caption panel; a forced update slides it, since it is the page in view.
	 */
	public void setCaptionVisibility(boolean visible, boolean forceUpdate) {
		// The arguments are updated first, so even without a view the next onCreateView restores
		// the new state.
		getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
		if (captionPanel != null) {
			captionPanel.setOpen(visible, forceUpdate);
		}
	}
}
