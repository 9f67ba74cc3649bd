/*
 * Receives the outcome of a PixelCopy into the given bitmap. Success (result 0) saves it with
 * PictureSaver; any other result recycles the bitmap to free its pixel memory.
 */
package com.zenletia.internal.sdk.login;

import android.graphics.Bitmap;
import android.view.PixelCopy;

final class ScreenshotCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    final ScreenshotLayoutListener owner;
    final Bitmap bitmap;

    ScreenshotCopyListener(ScreenshotLayoutListener screenshotListener, Bitmap bmp) {
        this.owner = screenshotListener;
        this.bitmap = bmp;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        if (result == 0) {
            new PictureSaver(this.bitmap).save();
        } else {
            this.bitmap.recycle();
        }
    }
}
