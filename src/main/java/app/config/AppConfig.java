/*
 * Lazily created process-wide config; the first getInstance call always builds an ApiSdkConfig,
 * and later calls return that same object.
 */
package app.config;

import com.zenletia.internal.sdk.api.ApiSdkConfig;

public abstract class AppConfig {
    private static AppConfig instance;

    public static AppConfig getInstance() {
        // The second check inside the class lock stops two threads that both saw null from
        // creating two instances.
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new ApiSdkConfig();
                }
            }
        }
        return instance;
    }
}
