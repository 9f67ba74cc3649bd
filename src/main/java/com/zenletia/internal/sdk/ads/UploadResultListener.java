/*
 * Logs the outcome of an impression upload through the AdStatistics logger: the error body on
 * failure, the raw response text on success. Nothing is retried.
 */
package com.zenletia.internal.sdk.ads;

import http.request.HttpRequest;
import http.request.RequestListener;
import http.request.Response;
import http.request.ResponseError;

final class UploadResultListener implements RequestListener {
  final AdStatistics stats;

  UploadResultListener(AdStatistics adStatistics) {
    this.stats = adStatistics;
  }

  @Override public final void onError(HttpRequest req, ResponseError error) {
    stats.logger.error("uploadShownEvent.failed: " + error.body);
  }

  @Override public final void onSuccess(HttpRequest req, Response response) {
    stats.logger.info("uploadShownEvent.success: " + response.rawText);
  }
}
