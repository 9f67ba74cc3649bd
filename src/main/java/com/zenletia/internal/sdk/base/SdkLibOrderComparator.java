package com.zenletia.internal.sdk.base;

import android.text.TextUtils;

import java.util.Comparator;

/**
 * Places a lib before any lib that lists it as a table dependency. Unrelated pairs compare by the
 * length of their dependency chains, so the order holds across them too; equal ones keep their
 * relative order, because Collections.sort is stable.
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
        return dependsOn(helper2, helper1) ? 1 : Integer.compare(depth(helper1), depth(helper2));
    }

    // The length of the dependency chain: 0 without a loaded dependency, else one more than that
    // of its deepest dependency.
    private int depth(DatabaseSchema helper) {
        int depth = 0;
        for (DatabaseSchema lib : manager.sdkLibs) {
            if (dependsOn(lib, helper)) {
                depth = Math.max(depth, depth(lib) + 1);
            }
        }
        return depth;
    }
}
