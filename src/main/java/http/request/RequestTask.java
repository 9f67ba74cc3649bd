package http.request;

/**
 * Runs send on a pool thread and posts the outcome to the main thread.
 */
final class RequestTask implements Runnable {
    final HttpRequest request;

    RequestTask(HttpRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        Object res = request.send();
        // Anything that is not a Response is taken to be a ResponseError.
        if (res instanceof Response) {
            request.dispatcher.runOnMain(new SuccessNotifier(request, (Response) res));
        } else {
            request.dispatcher.runOnMain(new FailureNotifier(request, (ResponseError) res));
        }
    }

}
