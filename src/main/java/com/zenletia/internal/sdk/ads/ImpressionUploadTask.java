/*
 * Deferred impression upload that AdStatistics registers with SdkData when no advertising id is
 * available yet. onValue uploads using the id it receives, together with the time and ad captured
 * at record time.
 */
package com.zenletia.internal.sdk.ads;

import ad.core.LoadedAd;
import com.zenletia.internal.sdk.base.SdkData;

final class ImpressionUploadTask implements SdkData.SdkValueListener {
  final AdStatistics stats;
  final long ts;
  final LoadedAd response;

  ImpressionUploadTask(AdStatistics adStatistics, long ts, LoadedAd response) {
    this.stats = adStatistics;
    this.ts = ts;
    this.response = response;
  }

  @Override public final void onValue(String gaid) {
    this.stats.uploadImpression(gaid, ts, response);
  }
}
