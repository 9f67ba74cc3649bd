package com.mopub.common;

/** Stand-in for the MoPub SDK. */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
