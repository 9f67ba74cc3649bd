/*
 * WebChromeClient for the MRAID WebView. It reads the bridge's consoleListener on every callback,
 * so setting or clearing the listener takes effect at once.
 */
package com.mopub.mraid;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Routes JavaScript alerts and console messages from the WebView to the bridge's console listener when it is set;
 * otherwise the WebChromeClient defaults handle them.
 */
class MraidChromeClient extends WebChromeClient {
    final MraidBridge bridge;

    MraidChromeClient(MraidBridge mraidBridge) {
        this.bridge = mraidBridge;
    }

    @Override // android.webkit.WebChromeClient
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        // Adds nothing to the default behaviour.
        super.onShowCustomView(view, customViewCallback);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // The listener's boolean goes back to the WebView unchanged; true means the alert was
        // handled and no default dialog is shown.
        return bridge.consoleListener != null ? bridge.consoleListener.onJsAlert(message, jsResult) : super.onJsAlert(webView, url, message, jsResult);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Console messages use the same choice, and true from the listener marks the message as
        // handled.
        return bridge.consoleListener != null ? bridge.consoleListener.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
    }
}
