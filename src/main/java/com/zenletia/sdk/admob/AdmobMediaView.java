/*
 * Media view that, once given a positive width-to-height ratio, sizes itself so its measured box
 * keeps that ratio; otherwise it measures exactly as MediaView does. setAspectRatio stores the
 * ratio and requests a new layout, and onMeasure reads it on the next pass.
 */
package com.zenletia.sdk.admob;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.formats.MediaView;

public class AdmobMediaView extends MediaView
{
    /**
     * Width divided by height. It is 0 until set, and any value that is not above 0, NaN included,
     * turns the ratio logic off.
     */
    private float aspectRatio;

    public AdmobMediaView(Context context) {
        super(context);
    }

    public AdmobMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdmobMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    // With a ratio set, the exact dimension decides the other one.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width, height;
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            // Width is checked first, so when both specs are EXACTLY the height spec is ignored.
            // For example, an exact width of 1080 with ratio 1.78 gives height (int) 606.74 = 606,
            // because the cast truncates.
            if (widthMode == MeasureSpec.EXACTLY) {
                width = MeasureSpec.getSize(widthMeasureSpec);
                height = (int) (width / aspectRatio);
                setMeasuredDimension(width, height);
            }
            else if (heightMode == MeasureSpec.EXACTLY) {
                // For example, an exact height of 300 with ratio 1.5 gives width 450.
                height = MeasureSpec.getSize(heightMeasureSpec);
                width = (int) (height * aspectRatio);
                setMeasuredDimension(width, height);
            }
            else {
                // Neither side is exact (for example AT_MOST or UNSPECIFIED on both), so there is
                // no fixed side to derive the other from.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        // Without this call the new ratio would not apply until something else triggered a layout
        // pass.
        requestLayout();
    }
}
