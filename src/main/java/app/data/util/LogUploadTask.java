package app.data.util;

import http.request.Response;
import http.request.ResponseError;

import java.util.List;

final class LogUploadTask implements Runnable {

    final ErrorReporter.UploadWorker worker;
    final List logs;

    LogUploadTask(ErrorReporter.UploadWorker worker, List logs) {
        this.worker = worker;
        this.logs = logs;
    }

    @Override
    public final void run() {
        boolean success = false;
        // Makes up to three attempts and stops at the first Response.
        int retry = 3;
        while (!success && retry-- > 0) {
            worker.outer.logger.info("uploadLogs ...");
            Object ret = worker.upload(logs);
            if (ret instanceof Response) {
                Response resp = (Response) ret;
                success = true;
                worker.outer.logger.info("uploadLogs: " + resp.rawText);
            } else {
                // Any non-Response result is cast to ResponseError, so a null or other type
                // throws here.
                ResponseError err = (ResponseError) ret;
                worker.outer.logger.error("uploadLogs: " + err.body, err.cause);
            }
        }
        if (success) {
            worker.outer.executor.execute(new RetryTask(worker, this.logs));
        } else {
            // After every attempt fails, these flags are reset so the worker accepts later
            // uploads.
            worker.uploading = false;
            worker.idle = true;
        }
    }
}
