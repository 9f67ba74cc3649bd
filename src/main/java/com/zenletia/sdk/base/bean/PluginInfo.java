/*
 * Plain data holder with public fields and no logic.
 */
package com.zenletia.sdk.base.bean;

/**
 * The schema version of one plugin of a PluginDatabase.
 */
public class PluginInfo {

    public long id;
    public String name;
    public int version;
    public long creTime;
    public long modTime;
}
