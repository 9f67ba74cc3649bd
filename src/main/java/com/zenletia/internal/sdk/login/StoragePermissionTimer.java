/*
 * Checks every 7 seconds, for up to 2 minutes, whether the activity holds storage permission. The
 * first check that passes stops the timer and calls the owner's saveToAlbum. If no check passes,
 * onFinish logs a warning and recycles the bitmap.
 */
package com.zenletia.internal.sdk.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;

/** Polls for the storage permission and saves the picture once it is granted. */
final class StoragePermissionTimer extends CountDownTimer {
    final Activity activity;
    final Context context;
    final PictureSaver owner;
    /**
     * Set once saving has started, so onFinish skips recycling the bitmap.
     */
    boolean permissionGranted = false;

    StoragePermissionTimer(PictureSaver owner, Activity activity, Context context) {
        // 120000 ms with a tick every 7000 ms gives about 17 permission checks.
        super(120000L, 7000L);
        this.owner = owner;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onFinish() {
        if (!permissionGranted) {
            owner.logger.warn("Not permission: "
                    + Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
            owner.recycleBitmap();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (PictureSaver.hasStoragePermission(activity)) {
            permissionGranted = true;
            cancel();
            owner.saveToAlbum(context);
        }
    }
}
