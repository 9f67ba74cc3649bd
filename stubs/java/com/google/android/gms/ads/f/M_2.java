package com.google.android.gms.ads.f;

import java.util.Map;

/** Stand-in for Google Mobile Ads (the names the app code uses, obfuscated ones included). */
public class M_2 {
    private final Map<String, m> statuses;

    public M_2(Map<String, m> statuses) {
        this.statuses = statuses;
    }

    public Map<String, m> j() {
        return statuses;
    }
}
