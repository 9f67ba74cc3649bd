/*
 * Runnable, posted to the main thread, that passes a successful Response to the request's
 * listener.
 */
package http.request;

final class SuccessNotifier implements Runnable {
    final HttpRequest request;
    final Response response;

    SuccessNotifier(HttpRequest request, Response response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public final void run() {
        // Without a listener the response is silently dropped.
        if (request.listener != null) {
            request.listener.onSuccess(request, response);
        }
    }

}
