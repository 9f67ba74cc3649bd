package com.mopub.mraid;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;

/** Stand-in for the MoPub SDK. */
public class MraidBridge {
    /** Where the page's alerts and console messages go, when set. */
    ConsoleListener consoleListener;

    interface ConsoleListener {
        boolean onJsAlert(String message, JsResult result);

        boolean onConsoleMessage(ConsoleMessage message);
    }
}
