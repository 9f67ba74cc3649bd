/*
 * Process-wide PluginDatabase on the file com_zenletia_main.db at helper version 1, built on the
 * first getInstance call under double-checked locking; callers still need open(Context) before
 * reading or writing.
 */
package app.sdk.db;

public class MainDatabase extends PluginDatabase {

    private static volatile MainDatabase instance;

    public static MainDatabase getInstance() {
        if (instance == null) {
            synchronized (MainDatabase.class) {
                if (instance == null) {
                    instance = new MainDatabase("com_zenletia_main.db");
                }
            }
        }
        return instance;
    }

    private MainDatabase(String name) {
        super(name, 1);
    }
}
