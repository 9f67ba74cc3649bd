/*
 * Process-wide PluginDatabase for the cache file, created on the first getInstance call with a
 * fixed file name.
 */
package app.sdk.db;

public class CacheDatabase extends PluginDatabase {

    private static CacheDatabase instance;

    public static CacheDatabase getInstance() {
        // The second check inside the class lock stops two threads that both saw null from
        // creating two instances.
        if (instance == null) {
            synchronized (CacheDatabase.class) {
                if (instance == null) {
                    // The one process-wide instance, at helper version 1. Callers still have to
                    // call open with a Context before use.
                    instance = new CacheDatabase("com_zenletia_cache.db");
                }
            }
        }
        return instance;
    }

    private CacheDatabase(String name) {
        super(name, 1);
    }
}
