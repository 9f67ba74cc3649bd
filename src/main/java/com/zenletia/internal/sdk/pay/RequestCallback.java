package com.zenletia.internal.sdk.pay;

import http.request.HttpRequest;
import http.request.RequestListener;
import http.request.Response;
import http.request.ResponseError;

final class RequestCallback implements RequestListener {
    final OrderTask.AsyncOrderRequest owner;

    RequestCallback(OrderTask.AsyncOrderRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(HttpRequest req, ResponseError resp) {
        owner.running = false;
        if (owner.attemptCount > 5) {
            owner.onResponse(resp);
        } else {
            owner.handler.postDelayed(new DelayedRetry(this), 800L);
        }
    }

    @Override
    public final void onSuccess(HttpRequest req, Response resp) {
        owner.running = false;
        owner.onResponseError(resp);
        owner.onFailure(resp);
    }
}
