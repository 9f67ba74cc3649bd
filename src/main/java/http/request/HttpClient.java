/*
 * Keeps one lazily created HttpClient for the process. init must run before any request is made:
 * it keeps the application context and builds the dispatcher and asset cache, and newRequest hands
 * those same objects to every SdkConfig it creates. get is newRequest followed by that request's
 * own get().
 */
package http.request;

import android.content.Context;

import com.zenletia.internal.sdk.base.SdkConfig;

/**
 * Makes the SDK's HTTP requests. Every request shares one ThreadDispatcher, which init builds on
 * the main thread, and one AssetCache.
 */
public class HttpClient {
    private static HttpClient instance;

    private Context context;
    private ThreadDispatcher dispatcher;
    private AssetCache assetCache;

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    private HttpClient() {
    }

    public void init(Context context) {
        // The dispatcher doubles as the "already initialised" flag, so later calls with another
        // context change nothing. Before init, newRequest passes null for the context, dispatcher
        // and cache.
        if (dispatcher == null) {
            this.context = context.getApplicationContext();
            this.dispatcher = new ThreadDispatcher();
            this.assetCache = new AssetCache(this.context);
        }
    }

    public HttpRequest newRequest() {
        return new SdkConfig(context, dispatcher, assetCache);
    }

    public HttpRequest get() {
        return newRequest().get();
    }
}
