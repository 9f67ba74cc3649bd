/*
 * Reports the outcome of SdkCore.initialize as either a success flag or an exception with a
 * message.
 */
package app.sdk;

public interface SdkCallback {
    void onResult(boolean success);

    void onError(Throwable err, String msg);
}
