package app.pay.api;

/**
 * Logging sink for payment code; logError also carries an error code string with the throwable.
 */
public interface PayLogger {

    void logDebug(String msg);

    void logWarning(String msg);

    void logError(String msg, Throwable e, String code);

    void logInfo(String s);
}
