/*
 * Receives the completion callback that AdmobSdkLib passes to MobileAds.initialize and writes the
 * outcome to the owner's logger: one line marking completion, then one line per adapter entry.
 */
package com.zenletia.internal.sdk.admob;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

final class AdmobInitListener implements OnInitializationCompleteListener {
  final AdmobSdkLib owner;

  AdmobInitListener(AdmobSdkLib admobSDKLib) {
    this.owner = admobSDKLib;
  }

  @Override
  public final void onInitializationComplete(InitializationStatus admStatus) {
    owner.logger.info("onPreInit: onInitializationComplete ");
    Map<String, AdapterStatus> storeStatusMap =
      admStatus.getAdapterStatusMap();
    // A null or empty adapter map leaves only the completion line; each entry logs its key,
    // initialization state and description, in that order.
    if(storeStatusMap!=null && storeStatusMap.size()>0) {
      for(Map.Entry<String, AdapterStatus> entry: storeStatusMap.entrySet()) {
        owner.logger.info(String.format("onPreInit: AdapterStatus[%s,%s,%s]",entry.getKey(),entry.getValue().getInitializationState(),entry.getValue().getDescription()));
      }
    }
  }
}
