package com.mopub.nativeads;

/** Stand-in for the MoPub SDK. */
public interface MoPubAdRenderer {
}
