/*
 * Uploads urgent logs. loadLogs reads the stored log records queried by level 50 from LogDatabase,
 * and buildRequest sends them as one JSON POST body, built by the enclosing reporter's
 * buildPayload. The target URL is stored in encoded form and decoded with CodecUtil.decodeText.
 */
package app.data.util;

import com.zenletia.internal.sdk.base.LogDatabase;
import com.zenletia.internal.sdk.base.SdkConstants;
import com.zenletia.sdk.base.bean.LogData;

import http.request.HttpClient;
import http.request.HttpRequest;

import java.util.List;

final class UrgentUploadTask extends ErrorReporter.UploadWorker {
    final ErrorReporter outer;

    UrgentUploadTask(ErrorReporter outer) {
        // UploadWorker is an inner class of ErrorReporter, so its constructor must be bound to the
        // enclosing reporter instance through outer.super().
        outer.super();
        this.outer = outer;
    }

    @Override
    final List<LogData> loadLogs() {
        LogDatabase logDatabase = LogDatabase.getInstance();
        return logDatabase.queryLogsByLevel(50);
    }

    @Override
    final Object buildRequest(List<LogData> logs) {
        final String baseUrl = CodecUtil.decodeText(SdkConstants.getUploadUrgentUrl());
        HttpClient httpClient = HttpClient.getInstance();
        HttpRequest httpRequest = httpClient.newRequest();
        httpRequest.setUrl(baseUrl);
        httpRequest.post();
        String rp = outer.buildPayload(logs);
        httpRequest.setJsonBody(rp);
        // Returns the result of send as a plain Object.
        return httpRequest.send();
    }
}
