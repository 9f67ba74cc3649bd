package com.zenletia.internal.sdk.admob;

import android.content.Context;

import ad.core.AdException;
import app.data.util.Logger;
import com.google.android.gms.ads.MobileAds;
import com.zenletia.internal.sdk.ads.AdManager;
import com.zenletia.internal.sdk.ads.AdRegistry;
import com.zenletia.internal.sdk.base.DatabaseSchema;
import com.zenletia.sdk.admob.AdmobAdProvider;

/**
 * Registers the AdMob channel and the native binder with the shared ad managers, then starts
 * initialization through MobileAds.initialize.
 */
public class AdmobSdkLib extends DatabaseSchema {

  /**
   * Wraps a raw AdMob error code as an AdException with code 6. For example, 3 gives the message
   * "Admob.errorCode=3" and data 3.
   */
  public static AdException createErrorResult(int error) {
    AdException newError = new AdException(6,"Admob.errorCode="+error);
    newError.setData(error);
    return newError;
  }

  public AdmobSdkLib() {
    super("1.0.1.beta4");
    addTable("ads");
    addTable("base");
  }

  Logger logger = new Logger("AdmobSdkLib");

  /**
   * AdManager.init() must already have run, because addChannel needs the collections it creates.
   * The channel is registered before MobileAds.initialize is called.
   */
  @Override
  public void onInit(Context context) {
    AdManager.getInstance().addChannel(new AdmobAdProvider());
    AdRegistry.getInstance().register("p_y_p_2",new AdmobNativeBinder());
    logger.info("onPreInit: MobileAds.initialize... ");
    MobileAds.initialize(context,new AdmobInitListener(this));
  }

  @Override
  public String getName() {
    return "admob";
  }
}
