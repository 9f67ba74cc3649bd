/*
 * Builds a plain-text failure report for one failed HTTP request and passes it to
 * ErrorReporter.reportFailure under the tag "api_exception". Each instance is a Runnable that
 * holds the reporter, the error result, the request, the level and the code, so the report can be
 * formatted on whatever thread runs it. run needs no other input.
 */
package app.data.util;

import android.text.TextUtils;

import http.request.RequestInfo;
import http.request.ResponseError;

final class ApiErrorReporter implements Runnable {
    final ErrorReporter outer;
    final ResponseError result;
    final RequestInfo request;
    final int level;
    final int code;

    ApiErrorReporter(ErrorReporter outer, ResponseError result, RequestInfo request, int level, int code) {
        this.outer = outer;
        this.result = result;
        this.request = request;
        this.level = level;
        this.code = code;
    }

    @Override
    public final void run() {
        String errorMessage;
        // The summary uses the server message first, then the cause's message, and falls back to
        // "Unknown error" only when both are absent; the cause's message can still be null.
        if (TextUtils.isEmpty(result.message)) {
            Throwable cause = result.cause;
            if (cause == null) {
                errorMessage = "Unknown error";
            } else {
                errorMessage = cause.getMessage();
            }
        } else {
            errorMessage = result.message;
        }
        // The detail text lists the request fields one per line, then the response body, then the
        // cause's formatted stack trace when there is a cause.
        StringBuilder sb = new StringBuilder();
        sb.append("Url: ").append(request.url).append('\n');
        sb.append("RequestMethod: ").append(request.method).append('\n');
        sb.append("ContentType: ").append(request.contentType).append('\n');
        sb.append("ParamsBody: ").append(request.formParams).append('\n');
        sb.append("Base64Body: ").append(request.base64Body).append('\n');
        sb.append("Response: ").append(result.body).append('\n');
        if (result.cause != null) {
            sb.append("Exception: \n")
            .append(ErrorReporter.formatStackTrace(result.cause));
        }
        ErrorReporter.reportFailure(this.outer, this.level, this.code, "api_exception", errorMessage, sb.toString());
    }
}
