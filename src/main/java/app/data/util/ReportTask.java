/*
 * Holds one report's level, code, tag, message and detail from construction. When run, it passes
 * them with the reporter to ErrorReporter.send, so sending can be handed to an executor.
 */
package app.data.util;

final class ReportTask implements Runnable {

    final ErrorReporter reporter;
    final int level;
    final int code;
    final String tag;
    final String message;
    final String detail;

    ReportTask(ErrorReporter r, int level, int code, String tag, String message, String detail) {
        this.reporter = r;
        this.level = level;
        this.code = code;
        this.tag = tag;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public final void run() {
        ErrorReporter.send(reporter, level, code, tag, message, detail);
    }
}
