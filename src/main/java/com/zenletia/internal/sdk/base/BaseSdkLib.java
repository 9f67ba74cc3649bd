/*
 * Sets up the "base" lib. During pre-init it registers its cache and log databases, installs a
 * crash handler that holds the previous default handler, and starts an asynchronous public IP
 * lookup. After the server config loads, it schedules an error-log flush and starts ErrorReporter.
 */
package com.zenletia.internal.sdk.base;

import android.content.Context;

import app.data.util.ErrorReporter;
import app.data.util.Logger;
import app.sdk.db.CacheDatabase;
import app.sdk.db.MainDatabase;
import http.request.HttpClient;
import http.request.HttpRequest;

public class BaseSdkLib extends DatabaseSchema {
    Logger logger;

    public BaseSdkLib() {
        super("1.0.1.beta4");
        logger = new Logger("BaseSdkLib");
    }

    @Override
    public void onInit(Context context) {
        MainDatabase.getInstance().register(ApiCacheDatabase.getInstance());
        CacheDatabase.getInstance().register(LogDatabase.getInstance());

        // 注册异常捕获处理器
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous default handler is passed in rather than dropped, so CrashHandler keeps a
        // reference to it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, defaultHandler));

        // 获取外网 ip
        HttpRequest request = HttpClient.getInstance().get();
        // The lookup address is a setting (system property zenletia.publicIpUrl).
        request.setUrl(System.getProperty("zenletia.publicIpUrl", "http://pv.sohu.com/cityjson?ie=utf-8"));
        request.get();
        // The reply goes through ConfigParser and then to PublicIpHandler, which saves the result
        // as SdkData's public IP.
        request.setListener(new PublicIpHandler(this));
        request.setParser(new ConfigParser(this));
        request.executeAsync();
    }

    @Override
    public String getName() {
        return "base";
    }

    @Override
    public void onRelease(Context context) {
        super.onRelease(context);
        // 120000 ms is two minutes after the config settles; getHandler only has a value once
        // SdkManager.initialize has run its pre-init.
        SdkManager.getHandler().postDelayed(new FlushLogRunnable(this), 120000L);
        ErrorReporter.getInstance().start();
    }
}
