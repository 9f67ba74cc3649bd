package com.zenletia.internal.sdk.admob;

import com.google.android.gms.ads.VideoController;

/**
 * AdmobNativeBinder attaches this to the video controller when the ad has video content. onVideoEnd
 * passes straight to the parent.
 */
final class NativeAdCallback  extends VideoController.VideoLifecycleCallbacks {
  final AdmobNativeBinder owner;

  NativeAdCallback(AdmobNativeBinder myRenderer) {
    this.owner = myRenderer;
  }

  @Override
  public final void onVideoEnd() {
    super.onVideoEnd();
  }
}
