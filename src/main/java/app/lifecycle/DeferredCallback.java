/*
 * Queued by CallbackDispatcher.addCallback during a dispatch; run after the outermost dispatch
 * ends, it registers the held listener.
 */
package app.lifecycle;

class DeferredCallback implements Runnable {
    final CallbackDispatcher dispatcher;
    final ActivityEventListener callback;

    DeferredCallback(CallbackDispatcher dispatcher, ActivityEventListener callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.dispatcher.addCallback(this.callback);
    }
}
