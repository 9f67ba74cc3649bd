package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.f.M_2;
import com.google.android.gms.ads.f.m;
import com.google.android.gms.ads.f.v;

import java.util.HashMap;

/** Stand-in for Google Mobile Ads (the names the app code uses, obfuscated ones included). */
public class E {
    /** MobileAds.initialize: no mediation adapters, so the status map is empty. */
    public static void j(Context context, v listener) {
        listener.j(new M_2(new HashMap<String, m>()));
    }
}
