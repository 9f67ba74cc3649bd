/*
 * Sends messages to Log.w under the given tag. An empty message logs only a throwable, with empty
 * text, and logs nothing when there is none.
 */
package app.data.util;

import android.text.TextUtils;
import android.util.Log;

final class WarnLogger extends Logger.LogPrinter {

    WarnLogger() {
    }

    @Override
    final void log(String tag, String msg, Throwable throwable) {
        if (TextUtils.isEmpty(msg)) {
            if (throwable != null) {
                Log.w(tag, "", throwable);
            }
        } else {
            Log.w(tag, msg, throwable);
        }
    }
}
