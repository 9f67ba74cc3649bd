/*
 * Defers a throwable report: the Runnable captures the reporter, level, code, tag and throwable,
 * and run passes them unchanged to ErrorReporter.logThrowable, so the logging happens on whichever
 * thread executes it.
 */
package app.data.util;

final class SdkErrorRunnable implements Runnable {

    final ErrorReporter outer;
    final int level;
    final int code;
    final String tag;
    final Throwable throwable;

    SdkErrorRunnable(ErrorReporter outer, int level, int code, String tag, Throwable throwable) {
        this.outer = outer;
        this.level = level;
        this.code = code;
        this.tag = tag;
        this.throwable = throwable;
    }

    @Override
    public final void run() {
        ErrorReporter.logThrowable(this.outer, this.level, this.code, this.tag, this.throwable);
    }
}
