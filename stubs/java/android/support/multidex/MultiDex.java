/*
 * install ignores its context and does nothing.
 */
package android.support.multidex;

import android.content.Context;

/**
 * Stand-in for multidex's installer: on the JVM every class is already on the class path, so
 * there is nothing to install.
 */
public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
