/*
 * Stand-in for PhotoView (com.github.chrisbanes), which no registry here serves: a plain ImageView
 * that shows the photo, without the library's zoom and pan gestures.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Lacks the library's pinch zoom and pan gestures.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
