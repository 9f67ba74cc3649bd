/*
 * Post-upload step: it collects the ids of the sent batch, deletes those rows, then calls the
 * worker's run on the same thread to load the next batch. The delete has to come first, or run
 * would load the same rows again.
 */
package app.data.util;

import com.zenletia.internal.sdk.base.LogDatabase;
import com.zenletia.sdk.base.bean.LogData;

import java.util.List;

/**
 * Runs after a batch was uploaded: deletes its rows, then lets the worker send the next batch.
 */
final class RetryTask implements Runnable {
    final ErrorReporter.UploadWorker worker;
    final List logs;

    RetryTask(ErrorReporter.UploadWorker worker, List logs) {
        this.worker = worker;
        this.logs = logs;
    }

    @Override
    public final void run() {
        long[] ids = new long[logs.size()];
        for (int i = 0; i < ids.length; i++) {
            // The raw list is cast one element at a time, so it must hold only LogData, as
            // loadLogs returns.
            ids[i] = ((LogData) logs.get(i)).id;
        }
        LogDatabase.getInstance().deleteLogs(ids);
        worker.run();
    }
}
