/*
 * Reports ad impressions to the statistics endpoint. recordImpression stamps the current time. It
 * uploads at once, or, when no advertising id is known yet, waits for SdkData to supply one
 * through ImpressionUploadTask. uploadImpression builds the POST and logs the result through
 * UploadResultListener. The user fields are null until loadUserInfo runs, which
 * AdsSdkLib.onRelease calls, so it must come before any upload.
 */
package com.zenletia.internal.sdk.ads;

import android.text.TextUtils;

import ad.core.AdConfig;
import ad.core.LoadedAd;
import ad.core.PageType;
import http.request.HttpClient;
import http.request.HttpRequest;
import app.data.util.Logger;
import com.zenletia.internal.sdk.base.SdkConstants;
import com.zenletia.internal.sdk.base.SdkData;

public class AdStatistics {
  private static AdStatistics instance;

  private AdStatistics() {
  }

  public static AdStatistics getInstance() {
    if (instance == null) {
      synchronized (AdStatistics.class) {
        if (instance == null) {
          instance = new AdStatistics();
        }
      }
    }
    return instance;
  }

  Logger logger = new Logger("AdStatistics");

  final void uploadImpression(String gaid, long ts, LoadedAd response) {
    AdConfig config = response.getPool().getConfig();
    PageType host = response.getPool().getHost().getPurpose();
    HttpRequest request = HttpClient.getInstance().newRequest();
    request.setUrl(SdkConstants.TIT_API_URL);
    request.post();
    request.addParam("ad_action", "impression");
    request.addParam("ad_channel", config.getChannelName());
    request.addParam("ad_group", config.getGroup());
    request.addParam("ad_purpose", host.getCode());
    request.addParam("ad_type", config.getTypeName());
    request.addLongParam("ad_sort", config.getSort());
    request.addParam("ad_id", config.getId());
    request.addParam("func", "AdLogUpload");
    // Missing user parameters fall back to pid "0" and platform type 1.
    request.addParam("pid", this.userPid.resolveString("0"));
    request.addLongParam("plat_type", this.userType.resolveInt(1));
    request.addParam("gaid", gaid);
    // Sent in whole seconds: a timestamp of 12345678 ms goes out as 12345.
    request.addLongParam("time", ts / 1000);
    request.setListener(new UploadResultListener(this));
    request.executeAsync();
  }

  private SdkData.SdkParam userPid;
  private SdkData.SdkParam userType;

  final void loadUserInfo() {
    this.userPid = SdkData.getInstance().getParamOrDefault("user.pid");
    this.userType = SdkData.getInstance().getParamOrDefault("user.type");
  }

  /**
   * 记录广告展示
   */
  public void recordImpression(LoadedAd response) {
    String gaid = SdkData.getInstance().getGaid();
    // The time is taken here rather than at upload, so a deferred upload still reports when the
    // impression happened.
    long ts = System.currentTimeMillis();
    if (TextUtils.isEmpty(gaid)) {
      SdkData.getInstance().addCallback(new ImpressionUploadTask(this, ts, response));
    } else {
      this.uploadImpression(gaid, ts, response);
    }
  }
}
