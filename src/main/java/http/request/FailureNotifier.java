/*
 * Runnable, posted to the main thread, that hands a request's error to its listener.
 */
package http.request;

final class FailureNotifier implements Runnable {
    final HttpRequest request;
    final ResponseError error;

    FailureNotifier(HttpRequest request, ResponseError error) {
        this.request = request;
        this.error = error;
    }

    @Override
    public final void run() {
        // Without a listener the error is silently dropped.
        if (request.listener != null) {
            request.listener.onError(request, error);
        }
    }

}
