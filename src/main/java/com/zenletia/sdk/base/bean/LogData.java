/*
 * Plain data holder with public fields and no logic; nothing here checks or limits level or code.
 */
package com.zenletia.sdk.base.bean;

/**
 * One error report waiting for upload. A level below 500 is urgent.
 */
public class LogData {

    public long id;
    public int level;
    public int code;
    public String tag;
    public String message;
    public String detail;
    public long creTime;
}
