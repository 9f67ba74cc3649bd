/*
 * Holds the SDK's settings as a mutable bean; clone gives a separate object whose later setAppKey
 * calls leave the original unchanged, since its only field is an immutable String.
 */
package com.zenletia.game.sdk;

/**
 * The game's settings for the SDK: the app key of its analytics.
 */
public class SdkConfig implements Cloneable {
    private String appKey;

    public SdkConfig() {
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    @Override
    public SdkConfig clone() {
        try {
            return (SdkConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
