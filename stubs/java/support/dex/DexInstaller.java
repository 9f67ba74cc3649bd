package support.dex;

import android.content.Context;

/**
 * Stand-in for multidex's installer: on the JVM every class is already on the class path, so
 * there is nothing to install.
 */
public final class DexInstaller {
    private DexInstaller() {
    }

    public static void install(Context context) {
    }
}
