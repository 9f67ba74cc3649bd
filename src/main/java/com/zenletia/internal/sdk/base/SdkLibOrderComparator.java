package com.zenletia.internal.sdk.base;

import android.text.TextUtils;

import java.util.Comparator;

/**
 * Places a lib before any lib that lists it as a table dependency. Unrelated pairs compare equal
 * and keep their relative order, because Collections.sort is stable.
 */
final class SdkLibOrderComparator implements Comparator {
    final SdkManager manager;

    SdkLibOrderComparator(SdkManager manager) {
        this.manager = manager;
    }

    // 判断 helper1 是否依赖 helper2
    private static boolean dependsOn(DatabaseSchema helper2, DatabaseSchema helper1) {
        String libName = helper2.getName();
        if (helper1.getTableCount() <= 0) {
            return false;
        }
        for (int i = 0; i < helper1.getTableCount(); i++) {
            if (TextUtils.equals(helper1.getTable(i).name, libName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        DatabaseSchema helper1 = (DatabaseSchema) o1;
        DatabaseSchema helper2 = (DatabaseSchema) o2;
        if (dependsOn(helper1, helper2)) {
            return -1;
        }
        return dependsOn(helper2, helper1) ? 1 : 0;
    }
}
