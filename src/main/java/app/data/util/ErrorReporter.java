/*
 * Report calls wrap their arguments in a task and queue it on the single-thread executor; the
 * static helpers below turn a throwable into a stack-trace string, and send writes one LogData
 * row. start and flush need init to have run first, because the workers are created there. A
 * worker reads rows back, sends them as the JSON built by buildPayload and, through RetryTask,
 * deletes the rows it sent.
 */
package app.data.util;

import android.content.Context;

import com.zenletia.internal.sdk.base.LogDatabase;
import com.zenletia.internal.sdk.base.SdkData;
import com.zenletia.sdk.base.bean.LogData;

import http.request.RequestInfo;
import http.request.ResponseError;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stores error reports in the log table of the cache database and uploads them to the SDK's
 * server: rows with a level below 500 through the urgent channel on start(), rows from 500 to 999
 * through the log channel on flush(). Writes and uploads run one at a time on one thread.
 */
public class ErrorReporter {
    private static ErrorReporter instance;

    final Logger logger = new Logger("ErrorReporter");
    /**
     * One thread runs every write and every upload batch in the order they were submitted, so no
     * two of them overlap.
     */
    final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * The thread that is writing a report. A report raised by that write failing is dropped, so a
     * broken log table cannot report into itself for ever.
     */
    private volatile Thread writingThread;
    /**
     * Both stay null until init, and a second init keeps the first pair.
     */
    private UploadWorker urgentWorker;
    private UploadWorker logWorker;

    public static ErrorReporter getInstance() {
        if (instance == null) {
            synchronized (ErrorReporter.class) {
                if (instance == null) {
                    instance = new ErrorReporter();
                }
            }
        }
        return instance;
    }

    private ErrorReporter() {
    }

    public void init(Context context) {
        // Only urgentWorker is checked, so repeated init calls create both workers once; the
        // Context is not used.
        if (urgentWorker == null) {
            urgentWorker = new UrgentUploadTask(this);
            // The 50 is the level this worker passes to the log database's range query.
            logWorker = new LogUploadWorker(this, 50);
        }
    }

    /**
     * Uploads the urgent reports, such as the crash of an earlier run.
     */
    public void start() {
        urgentWorker.trigger();
    }

    public void flush() {
        logWorker.trigger();
    }

    public void report(int level, int code, String tag, Throwable t) {
        // The call returns once the task is queued; the row is written later on the executor
        // thread.
        post(new SdkErrorRunnable(this, level, code, tag, t));
    }

    public void report(int level, int code, String tag, String message, Throwable t) {
        post(new SdkLogRunnable(this, level, code, tag, message, t));
    }

    public void report(int level, int code, String tag, String message, String detail) {
        post(new ReportTask(this, level, code, tag, message, detail));
    }

    public void reportRequestError(int level, int code, RequestInfo info, ResponseError error) {
        post(new ApiErrorReporter(this, error, info, level, code));
    }

    private void post(Runnable task) {
        // Only the executor thread can be the writing thread, so a report raised there during an
        // insert is dropped instead of queued behind itself, while reports from other threads are
        // queued as usual.
        if (writingThread != Thread.currentThread()) {
            executor.execute(task);
        }
    }

    static String formatStackTrace(Throwable t) {
        StringWriter writer = new StringWriter();
        // printStackTrace also prints the chain of causes, so the whole trace becomes one string.
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    static void reportFailure(ErrorReporter reporter, int level, int code, String tag, String message, String detail) {
        send(reporter, level, code, tag, message, detail);
    }

    static void logThrowable(ErrorReporter reporter, int level, int code, String tag, Throwable t) {
        // The message is String.valueOf(t), so a null throwable gives the text null and a null
        // detail.
        send(reporter, level, code, tag, String.valueOf(t), t == null ? null : formatStackTrace(t));
    }

    static void logMessage(ErrorReporter reporter, int level, int code, String tag, String message, Throwable t) {
        // Like logThrowable, but the caller's message is kept and only the detail comes from the
        // throwable.
        send(reporter, level, code, tag, message, t == null ? null : formatStackTrace(t));
    }

    /**
     * Writes one row. A report made before the log database is registered is only logged.
     */
    static void send(ErrorReporter reporter, int level, int code, String tag, String message, String detail) {
        LogDatabase logDatabase = LogDatabase.getInstance();
        if (logDatabase.getPluginDatabase() == null) {
            // Such early reports are only printed; they are never stored and so never uploaded.
            reporter.logger.warn("report before init: " + tag + ": " + message);
            return;
        }
        LogData logData = new LogData();
        logData.level = level;
        logData.code = code;
        logData.tag = tag;
        logData.message = message;
        logData.detail = detail;
        // Stamped when the row is built, in milliseconds since the epoch.
        logData.creTime = System.currentTimeMillis();
        // Set just before the insert and cleared in finally, so the drop in post covers only the
        // insert and its error handling.
        reporter.writingThread = Thread.currentThread();
        try {
            logDatabase.insertLog(logData);
        } catch (Exception e) {
            // A failed insert is only logged; that report is lost and is not retried.
            reporter.logger.error("report: write failed", e);
        } finally {
            reporter.writingThread = null;
        }
    }

    String buildPayload(List<LogData> logs) {
        SdkData sdkData = SdkData.getInstance();
        // App and device fields go beside the batch under logs, and the whole map becomes one JSON
        // string.
        Map<String, Object> payload = new HashMap<>();
        payload.put("app", sdkData.getAppLabel());
        payload.put("g_version", sdkData.getVersionName());
        payload.put("ip", sdkData.getPublicIp());
        payload.put("gaid", sdkData.getGaid());
        payload.put("logs", logs);
        return CodecUtil.toJson(payload);
    }

    /**
     * Uploads its rows batch by batch on the executor until none is left or an upload fails.
     * RetryTask deletes each uploaded batch and runs the worker again.
     */
    abstract class UploadWorker implements Runnable {
        /**
         * UploadWorker is an inner class, so each worker is tied to the reporter that created it.
         */
        final ErrorReporter outer = ErrorReporter.this;
        /**
         * uploading stays true from trigger until run finds no rows, so triggers in between do not
         * queue the worker twice.
         */
        boolean uploading;
        boolean idle = true;

        abstract List<LogData> loadLogs();

        abstract Object buildRequest(List<LogData> logs);

        Object upload(List logs) {
            // upload hands the batch to buildRequest and returns whatever that gives back.
            return buildRequest(logs);
        }

        final void trigger() {
            // Example: two flush calls in a row queue run once, because the second call finds
            // uploading already true.
            if (!uploading) {
                uploading = true;
                idle = false;
                executor.execute(this);
            }
        }

        @Override
        public final void run() {
            List<LogData> logs = loadLogs();
            // A null or empty batch ends the cycle, so the next trigger can start a new one.
            if (logs == null || logs.isEmpty()) {
                uploading = false;
                idle = true;
            } else {
                // Called directly, not posted, so the upload begins on the executor thread inside
                // this run.
                new LogUploadTask(this, logs).run();
            }
        }
    }
}
