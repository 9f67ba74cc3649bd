/*
 * HttpRequest subclass built from a context, a thread dispatcher and an asset cache; loadCache
 * returns the inherited requestInfo field.
 */
package com.zenletia.internal.sdk.base;

import android.content.Context;

import http.request.AssetCache;
import http.request.HttpRequest;
import http.request.RequestInfo;
import http.request.ThreadDispatcher;

public class SdkConfig extends HttpRequest {
    public SdkConfig(Context context, ThreadDispatcher threadDispatcher, AssetCache assetCache) {
        super(context, threadDispatcher, assetCache);
    }

    final RequestInfo loadCache() {
        return this.requestInfo;
    }
}
