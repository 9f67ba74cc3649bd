package com.zenletia.internal.sdk.admob;

import com.google.android.gms.ads.f.M_2;
import com.google.android.gms.ads.f.m;
import com.google.android.gms.ads.f.v;

import java.util.Map;

final class AdmobInitListener implements v {
  final AdmobSdkLib owner;

  AdmobInitListener(AdmobSdkLib admobSDKLib) {
    this.owner = admobSDKLib;
  }

  /**
   * Logs one line per adapter entry. A null or empty map logs only the completion line.
   */
  @Override
  public final void j(M_2 admStatus) {
    owner.logger.info("onPreInit: onInitializationComplete ");
    Map<String, m> storeStatusMap =
      admStatus.j();
    if(storeStatusMap!=null && storeStatusMap.size()>0) {
      for(Map.Entry<String, m> abc: storeStatusMap.entrySet()) {
        owner.logger.info(String.format("onPreInit: AdapterStatus[%s,%s,%s]",abc.getKey(),abc.getValue().Z(),abc.getValue().h()));
      }
    }
  }
}
