/*
 * Writes the PictureSaver's bitmap as a JPEG into an "examplekit" folder under the public DCIM
 * directory, on its own thread. It then recycles the bitmap and posts a SaveCompletedRunnable with
 * the output file to the SDK handler. The bitmap is recycled on every path; when the folder cannot
 * be created, nothing is posted.
 */
package com.zenletia.internal.sdk.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.zenletia.internal.sdk.base.SdkManager;

import app.data.util.StreamReader;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

final class SaveImageThread extends Thread {

    final PictureSaver owner;
    final Context context;

    SaveImageThread(PictureSaver owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        FileOutputStream outputStream = null;
        File dcimPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        File targetDir = new File(dcimPath, "examplekit");
        // exists() is checked first because mkdirs returns false for a folder that is already
        // there.
        if ((targetDir.exists() || targetDir.mkdirs())) {
            // Names follow yyyy-MM-dd-HHmmss.jpg, so two saves in the same second produce the same
            // file name, and the later write replaces the earlier file.
            String timestamp = new SimpleDateFormat("yyyy-MM-dd-HHmmss")
                    .format(new Date());
            File output = new File(targetDir, timestamp + ".jpg");
            try {
                outputStream = new FileOutputStream(output);
                // Quality 100 is the highest JPEG quality, and compress writes straight into the
                // file stream.
                owner.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                owner.logger.info("Save picture success: " + output.getAbsolutePath());
            } catch (Exception error) {
                owner.logger.error("Save picture failed: " + output.getAbsolutePath(), error);
            } finally {
                // Runs on both paths; outputStream is still null here if the FileOutputStream
                // constructor threw.
                StreamReader.closeQuietly(outputStream);
            }
            owner.recycleBitmap();
            // Posted on the main thread whether or not the write succeeded
            SdkManager.getHandler().post(new SaveCompletedRunnable(this, output));
        } else {
            owner.logger.warn("Can't create dir: " + targetDir.getAbsolutePath(), null);
            owner.recycleBitmap();
        }
    }
}
