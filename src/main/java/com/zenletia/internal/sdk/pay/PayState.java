/*
 * Payment states that each carry two numbers: code, which the local database stores, and
 * serviceCode, the server's number for the same state. Both lookups scan every value and return
 * null when nothing matches. For example, fromServiceCode(-1) gives FINISHED and
 * fromServiceCode(5) gives null.
 */
package com.zenletia.internal.sdk.pay;

public enum PayState {

    NONE(0, 404),
    PENDING(1, 2),
    PAYED(2, 0),
    FINISHED(3, -1),
    FAILED(4, 1),
    ;

    private int code;
    private int serviceCode;

    PayState(int code, int serviceCode) {
        this.code = code;
        this.serviceCode = serviceCode;
    }

    public static PayState fromCode(int code) {
        for (PayState ps : values()) {
            if (ps.getCode() == code) {
                return ps;
            }
        }
        return null;
    }

    public static PayState fromServiceCode(int code) {
        for (PayState ps : values()) {
            if (ps.getServiceCode() == code) {
                return ps;
            }
        }
        return null;
    }

    public final int getCode() {
        return code;
    }

    public final int getServiceCode() {
        return serviceCode;
    }
}
