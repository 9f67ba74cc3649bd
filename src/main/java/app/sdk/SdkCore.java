/*
 * Exposes one lazily built SDK object, created as SdkManager on the first getInstance call;
 * volatile plus the second null check under the class lock keep racing threads from building two,
 * so timeoutMillis is shared by every caller.
 */
package app.sdk;

import android.content.Context;

import com.zenletia.internal.sdk.base.SdkManager;

public abstract class SdkCore {
    private static volatile SdkCore instance;

    public static SdkCore getInstance() {
        if (instance == null) {
            synchronized (SdkCore.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    public int timeoutMillis = 2000;

    public abstract void initialize(SdkCallback callback);

    public abstract void initialize(Context context, SdkCallback callback);

}
