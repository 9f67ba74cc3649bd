/*
 * Captures the given view of a SimpleLoginDialog after its layout and hands the image to
 * PictureSaver. On API 26 and later it copies the view's rectangle from the dialog window with
 * PixelCopy, and ScreenshotCopyListener receives the result. Earlier versions render the view's
 * drawing cache instead.
 */
package com.zenletia.internal.sdk.login;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewTreeObserver;

final class ScreenshotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SimpleLoginDialog dialog;
    final View view;

    ScreenshotLayoutListener(SimpleLoginDialog dia, View view) {
        dialog = dia;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= 26) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int width = view.getWidth();
            int height = view.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The rectangle uses window coordinates: a view at (10, 20) with size 100 by 50 gives
            // Rect(10, 20, 110, 70).
            Rect from = new Rect(location[0], location[1], location[0] + width, location[1] + height);
            // The new Handler uses the calling thread's looper, so the copy result arrives on the
            // UI thread that ran this layout callback.
            PixelCopy.request(dialog.getWindow(), from, bitmap,
                    new ScreenshotCopyListener(this, bitmap), new Handler());
        } else {
            view.setDrawingCacheBackgroundColor(Color.WHITE);
            view.setDrawingCacheQuality(1 << 20);
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            // PictureSaver gets the bitmap made from the cache before the cache is destroyed
            // below.
            new PictureSaver(bitmap).save();
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(false);
        }
        // Removing the listener makes the capture run only for the first layout pass.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

}
