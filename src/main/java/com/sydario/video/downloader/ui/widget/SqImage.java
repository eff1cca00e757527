/*
 * ImageView that always measures as a square: onMeasure keeps the normally measured width and sets
 * the height to it, so a 300px-wide cell is 300px tall.
 */
package com.sydario.video.downloader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SqImage extends ImageView {

    public SqImage(Context context) {
        super(context);
    }

    public SqImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SqImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so getMeasuredWidth returns this pass's width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth()); //Snap to width
    }

}
