/*
 * A LinearLayout that, on a hardware-accelerated canvas, records the largest bitmap width and
 * height the canvas accepts into BitmapSampler's static limits, then turns its own drawing back
 * off.
 */
package com.mivorio.dev660614.app728090;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layouts skip onDraw by default, so drawing must be enabled or the limits would never be
        // read.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (canvas.isHardwareAccelerated()) {
                BitmapSampler.maxWidth = canvas.getMaximumBitmapWidth();
                BitmapSampler.maxHeight = canvas.getMaximumBitmapHeight();
            }
        }

        // Restores the skip-drawing flag after the read, undoing the constructor's setting.
        setWillNotDraw(true);
    }
}
