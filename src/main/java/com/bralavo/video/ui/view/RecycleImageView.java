/*
 * Guards drawing against a recycled bitmap. onDraw skips the frame when the current drawable is a
 * BitmapDrawable whose bitmap has been recycled, because drawing a recycled bitmap throws. Any
 * other drawable draws normally.
 */
package com.bralavo.video.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that draws nothing once its bitmap was recycled. */
public class RecycleImageView extends ImageView {
    public RecycleImageView(Context context) {
        super(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        Drawable d = getDrawable();
        // The null check lets a BitmapDrawable that has no bitmap draw as usual.
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null && ((BitmapDrawable) d).getBitmap().isRecycled()) {
            return;
        }
        super.onDraw(canvas);
    }
}
