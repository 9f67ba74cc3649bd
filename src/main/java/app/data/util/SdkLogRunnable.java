/*
 * Defers a log entry: the Runnable captures the reporter, level, code, tag, message and an
 * optional throwable, and run passes them unchanged to ErrorReporter.logMessage on whichever
 * thread executes it.
 */
package app.data.util;

final class SdkLogRunnable implements Runnable {
    final ErrorReporter outer;
    final int level;
    final int code;
    final String tag;
    final String message;
    final Throwable throwable;

    SdkLogRunnable(ErrorReporter outer, int level, int code, String tag, String message, Throwable throwable) {
        this.outer = outer;
        this.level = level;
        this.code = code;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public final void run() {
        ErrorReporter.logMessage(outer, this.level, this.code, this.tag, this.message, this.throwable);
    }
}
