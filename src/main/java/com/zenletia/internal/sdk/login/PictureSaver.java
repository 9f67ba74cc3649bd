/*
 * Saves a bitmap to the photo album, using the top activity of the lifecycle tracker. save checks
 * the write-storage permission first. With it, SaveImageThread writes the image. On API 23 and
 * later without it, the permission is requested and StoragePermissionTimer follows up. Every path
 * that gives up calls recycleBitmap to release the bitmap.
 */
package com.zenletia.internal.sdk.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import app.lifecycle.ActivityLifecycleTracker;
import app.lifecycle.ActivityRecord;
import app.data.util.Logger;

final class PictureSaver {

    Bitmap bitmap;
    Logger logger;

    PictureSaver(Bitmap bitmap) {
        logger = new Logger("SaveTask");
        this.bitmap = bitmap;
    }

    static boolean hasStoragePermission(Activity activity) {
        // Runtime permissions exist from API 23; below that the method returns true without
        // checking. A result of 0 is PackageManager.PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT >= 23) {
            return activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        }
        return true;
    }

    final void save() {
        ActivityRecord record = ActivityLifecycleTracker.getInstance().getTopRecord();
        if (record == null) {
            logger.error("Save picture failed, top activity not found.", null);
            recycleBitmap();
            return;
        }
        Activity activity = record.getActivity();
        Context applicationContext = activity.getApplicationContext();
        if (hasStoragePermission(activity)) {
            saveToAlbum(applicationContext);
        } else if (Build.VERSION.SDK_INT >= 23) {
            // Ask for the permission and wait for the user's answer before saving.
            activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
            // StoragePermissionTimer gets this saver, the activity and the application context to
            // carry on after the request.
            new StoragePermissionTimer(this, activity, applicationContext).start();
        } else {
            logger.error("Not permission: android.permission.WRITE_EXTERNAL_STORAGE", null);
            recycleBitmap();
        }
    }

    final void saveToAlbum(Context context) {
        new SaveImageThread(this, context).start();
    }

    final void recycleBitmap() {
        // The lock and the nulled field make repeated or concurrent calls recycle the bitmap at
        // most once.
        synchronized (this) {
            if (bitmap != null) {
                if (!bitmap.isRecycled())
                    bitmap.recycle();
                bitmap = null;
            }
        }
    }

}
