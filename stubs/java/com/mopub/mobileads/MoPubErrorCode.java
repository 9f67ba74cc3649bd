package com.mopub.mobileads;

/** Stand-in for the MoPub SDK. */
public enum MoPubErrorCode {
    INTERNAL_ERROR(2), NO_FILL(3), NETWORK_TIMEOUT(4);

    private final int intCode;

    MoPubErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
