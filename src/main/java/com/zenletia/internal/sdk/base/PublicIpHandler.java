/*
 * Saves the result of the public IP lookup started by BaseSdkLib, in memory and in preferences.
 */
package com.zenletia.internal.sdk.base;

import http.request.HttpRequest;
import http.request.RequestListener;
import http.request.Response;
import http.request.ResponseError;

final class PublicIpHandler implements RequestListener {
    final BaseSdkLib lib;

    PublicIpHandler(BaseSdkLib lib) {
        this.lib = lib;
    }

    /**
     * Failures are ignored, which leaves any IP restored from preferences in place.
     */
    @Override
    public final void onError(HttpRequest request, ResponseError error) {
    }

    @Override
    public final void onSuccess(HttpRequest request, Response response) {
        String publicIp = (String) response.body;
        // A null body changes nothing; otherwise the IP is also stored under "publicIp", where
        // SdkManager reads it back on the next start.
        if (publicIp != null) {
            SdkData sdkData = SdkData.getInstance();
            sdkData.publicIp = publicIp;
            sdkData.setPreference("publicIp", publicIp);
        }
    }
}
