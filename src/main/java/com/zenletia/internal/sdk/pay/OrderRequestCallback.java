/*
 * Handles each HTTP reply for an AsyncOrderRequest and clears its running flag either way. Success
 * reads the response into the request before passing it on.
 */
package com.zenletia.internal.sdk.pay;

import http.request.HttpRequest;
import http.request.RequestListener;
import http.request.Response;
import http.request.ResponseError;

final class OrderRequestCallback implements RequestListener {
    final OrderTask.AsyncOrderRequest owner;

    OrderRequestCallback(OrderTask.AsyncOrderRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(HttpRequest req, ResponseError error) {
        owner.running = false;
        // Failures retry after 800 ms until attemptCount exceeds 5: at a count of 5 it retries, at
        // 6 it reports the error.
        if (owner.attemptCount > 5) {
            owner.onError(error);
        } else {
            owner.handler.postDelayed(new DelayedRetry(this), 800L);
        }
    }

    @Override
    public final void onSuccess(HttpRequest req, Response resp) {
        owner.running = false;
        owner.readResponse(resp);
        owner.onSuccess(resp);
    }
}
