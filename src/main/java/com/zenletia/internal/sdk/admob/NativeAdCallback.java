package com.zenletia.internal.sdk.admob;

import com.google.android.gms.ads.N_2;

/**
 * AdmobNativeBinder attaches this to the video controller when b() is true. a() passes straight to
 * the parent.
 */
final class NativeAdCallback  extends N_2.m {
  final AdmobNativeBinder owner;

  NativeAdCallback(AdmobNativeBinder myRenderer) {
    this.owner = myRenderer;
  }

  @Override
  public final void a() {
    super.a();
  }
}
