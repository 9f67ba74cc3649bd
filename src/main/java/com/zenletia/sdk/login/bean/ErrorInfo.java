/*
 * Mutable error record passed to login listeners and shown in toasts, as
 * LoginManager.buildErrorInfo's result is. Code, message and throwable have getters; raw can be
 * set but has no getter, so nothing here reads it back.
 */
package com.zenletia.sdk.login.bean;

/**
 * Why a login failed: code 0 for an SDK error, 1 for a network error, 2 for a server refusal.
 */
public class ErrorInfo {
    private int code;
    private String msg;
    private Throwable throwable;
    private String raw;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }
}
