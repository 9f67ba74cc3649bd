/*
 * Static helpers for custom Android layouts that add margins to measured sizes and build or adjust
 * MeasureSpec values. A parent can use measureChild to turn its own spec and a child's layout
 * dimension into the child's spec, then use resolveSize to settle its own size against the spec it
 * was given. None of the methods keep state.
 */
package app.data.util;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;

public class MeasureUtil {
    /**
     * The child must already be measured; margins are added only when its layout params are
     * MarginLayoutParams, otherwise the bare measured height is returned.
     */
    public static int getMeasuredHeightWithMargins(View child) {
        int parts = child.getMeasuredHeight();
        LayoutParams param = child.getLayoutParams();
        if (param instanceof ViewGroup.MarginLayoutParams) {
            MarginLayoutParams margin = (MarginLayoutParams) param;
            parts = parts + margin.topMargin + margin.bottomMargin;
        }
        return parts;
    }

    public static int getMeasuredWidthWithMargins(View child) {
        int parts = child.getMeasuredWidth();
        LayoutParams param = child.getLayoutParams();
        if (param instanceof ViewGroup.MarginLayoutParams) {
            MarginLayoutParams margin = (MarginLayoutParams) param;
            parts = parts + margin.leftMargin + margin.rightMargin;
        }
        return parts;
    }

    /**
     * EXACTLY forces the spec size, AT_MOST caps the wanted size, and UNSPECIFIED returns the
     * wanted size unchanged; for example, a wanted 300 against AT_MOST 200 gives 200.
     */
    public static int resolveSize(int size, int measureSpec) {
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        int result;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, size);
                break;
            default:
                result = size;
        }
        return result;
    }

    /**
     * The space left for the child is the parent's spec size minus the space already used, floored
     * at 0: a spec of 500 with 120 used leaves 380. MATCH_PARENT then takes exactly 380, and
     * WRAP_CONTENT takes at most 380 unless the parent is UNSPECIFIED. A fixed dimension such as
     * 100 is used exactly, even when it exceeds 380.
     */
    public static int measureChild(int measureChildSpec, int dimension, int usedDimension) {
        int specSize = View.MeasureSpec.getSize(measureChildSpec);
        int size = Math.max(specSize - usedDimension, 0);
        int measureSpec;
        if (dimension == ViewGroup.LayoutParams.MATCH_PARENT) {
            measureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        } else if (dimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int specMode = View.MeasureSpec.getMode(measureChildSpec);
            if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
                measureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
            } else {
                measureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.UNSPECIFIED);
            }
        } else {
            measureSpec = MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
        }
        return measureSpec;
    }

    /**
     * Keeps the mode and subtracts the amount from the size, floored at 0, so AT_MOST 200 shrunk
     * by 250 becomes AT_MOST 0.
     */
    public static int shrinkMeasureSpec(int measureSpec, int shrinkDimension) {
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        int size = Math.max(0, specSize - shrinkDimension);
        return View.MeasureSpec.makeMeasureSpec(size, specMode);
    }
}
