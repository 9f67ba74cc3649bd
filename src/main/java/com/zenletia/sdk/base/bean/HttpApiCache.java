/*
 * Plain data row with public fields and no logic; version, creTime and modTime are stored as given
 * and never checked here.
 */
package com.zenletia.sdk.base.bean;

/**
 * One stored API reply, keyed by request (mainKey, extKey) and bundled asset name.
 */
public class HttpApiCache {

    public long id;
    public String mainKey;
    public String extKey;
    public String assetName;
    public int version;
    public String data;
    public long creTime;
    public long modTime;
}
