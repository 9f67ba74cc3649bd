package com.mopub.mraid;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Routes JavaScript alerts and console messages from the WebView to the bridge's d when it is set;
 * otherwise the WebChromeClient defaults handle them.
 */
class v extends WebChromeClient {
    final MraidBridge a;

    v(MraidBridge mraidBridge) {
        this.a = mraidBridge;
    }

    @Override // android.webkit.WebChromeClient
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        return a.d != null ? a.d.onJsAlert(message, jsResult) : super.onJsAlert(webView, url, message, jsResult);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return a.d != null ? a.d.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
    }
}
