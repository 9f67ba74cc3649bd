/*
 * Notifies the system media scanner about one written file by broadcasting
 * ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI, using the Context held by the SaveImageThread
 * that created it. The file is neither read nor checked for existence.
 */
package com.zenletia.internal.sdk.login;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Runs on the main thread once the screenshot of the new account is written, and asks the media
 * scanner to add it to the gallery.
 */
final class SaveCompletedRunnable implements Runnable {
    final SaveImageThread owner;
    final File output;

    SaveCompletedRunnable(SaveImageThread owner, File output) {
        this.owner = owner;
        this.output = output;
    }

    @Override
    public final void run() {
        owner.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(output)));
    }
}
