/*
 * Log-channel worker: each run reads the rows the log database returns for this worker's level,
 * packs them into buildPayload's JSON, and posts that JSON as the resource parameter to the upload
 * URL taken from SdkConstants.
 */
package app.data.util;

import com.zenletia.internal.sdk.base.LogDatabase;
import com.zenletia.internal.sdk.base.SdkConstants;
import com.zenletia.sdk.base.bean.LogData;

import http.request.HttpClient;
import http.request.HttpRequest;

import java.util.List;

final class LogUploadWorker extends ErrorReporter.UploadWorker {

    final ErrorReporter outer;
    final int level;

    LogUploadWorker(ErrorReporter outer, int level) {
        // outer.super() binds the inherited inner-class part to the same reporter that the outer
        // field keeps.
        outer.super();
        this.outer = outer;
        this.level = level;
    }

    @Override
    final List<LogData> loadLogs() {
        // 加载日志
        LogDatabase logDatabase = LogDatabase.getInstance();
        // Whatever batch queryRangeLogs returns is used; a null or empty list ends the upload
        // cycle.
        return logDatabase.queryRangeLogs(this.level);
    }

    @Override
    final Object buildRequest(List<LogData> logData) {
        // filePath holds the JSON payload text built from the batch, not a path.
        final String filePath = outer.buildPayload(logData);
        // The URL is stored encoded and is decoded on every call.
        final String baseUrl = CodecUtil.decodeText(SdkConstants.getUploadLogUrl());
        HttpClient httpClient = HttpClient.getInstance();
        HttpRequest request = httpClient.newRequest();
        request.setUrl(baseUrl);
        request.post();
        request.addParam("version", "1.0.2");
        request.addParam("resource", filePath);
        // The result of send is returned unchanged to UploadWorker.upload.
        return request.send();
    }
}
