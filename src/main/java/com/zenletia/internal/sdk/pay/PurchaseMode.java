/*
 * Purchase kinds with the fixed numbers 1 to 3, returned by getValue.
 */
package com.zenletia.internal.sdk.pay;

public enum PurchaseMode {

    NO_AD(1),
    IN_BUY(2),
    SUBS(3),
    ;

    private int value;

    PurchaseMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
