/*
 * A single static switch silences every instance at once, and each instance carries only its tag.
 * Debug and warn go through shared printer objects, while info and error call android.util.Log
 * directly.
 */
package app.data.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Tagged logcat logger shared by every module. Debug goes to DebugLogger, warnings to WarnLogger;
 * info and errors are printed here. Nothing is printed while logging is disabled.
 */
public class Logger {
    /**
     * volatile, so a setEnabled call on one thread is seen by logging calls on other threads.
     */
    private static volatile boolean enabled = true;
    private static final LogPrinter DEBUG = new DebugLogger();
    private static final LogPrinter WARN = new WarnLogger();

    private final String tag;

    /**
     * A printer for one log level.
     */
    static abstract class LogPrinter {
        LogPrinter() {
        }

        abstract void log(String tag, String msg, Throwable throwable);
    }

    public Logger() {
        // Without an argument, a fixed default tag is used.
        this("ZenletiaSdk");
    }

    public Logger(String tag) {
        this.tag = tag;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * Mode 1 prints to logcat; no other mode is defined, so every mode prints the same way and the
     * mode is not kept.
     */
    public static void setMode(int logMode) {
    }

    public String getTag() {
        return tag;
    }

    public void debug(String msg) {
        if (enabled) {
            DEBUG.log(tag, msg, null);
        }
    }

    public void info(String msg) {
        // info also drops null and empty messages, which TextUtils.isEmpty treats alike.
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.i(tag, msg);
        }
    }

    public void warn(String msg) {
        // The one-argument forms pass a null throwable, so no stack trace is printed.
        warn(msg, null);
    }

    public void warn(String msg, Throwable throwable) {
        if (enabled) {
            WARN.log(tag, msg, throwable);
        }
    }

    public void error(String msg) {
        error(msg, null);
    }

    public void error(String msg, Throwable throwable) {
        if (enabled) {
            // Log.e gets an empty string for a null message; with a null throwable no trace is
            // printed.
            Log.e(tag, msg == null ? "" : msg, throwable);
        }
    }}
