package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (the names the app code uses, obfuscated ones included). */
public interface RewardItem {
}
