/*
 * Runs request work on a thread pool and posts callbacks to a Handler bound to the thread that
 * constructed the dispatcher.
 */
package http.request;

import android.os.Handler;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadDispatcher {

    private Handler mainHandler;
    private ThreadPoolExecutor executor;

    public ThreadDispatcher() {
        // The no-argument Handler binds to the current thread's Looper, so the dispatcher must be
        // built on a Looper thread such as the main thread.
        mainHandler = new Handler();
        // Because the queue is unbounded, extra tasks wait once 10 threads are busy and the pool
        // does not grow toward 20.
        executor = new ThreadPoolExecutor(10, 20, 10L, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(), new NamedThreadFactory());
    }

    public void runOnMain(Runnable proc) {
        mainHandler.post(proc);
    }

    public void runInBackground(Runnable proc) {
        executor.execute(proc);
    }


    static final class NamedThreadFactory implements ThreadFactory {
        int count = 0;

        @Override
        public final Thread newThread(Runnable r) {
            // Threads are named HTTP-Request-1, HTTP-Request-2, and so on, in creation order.
            Thread thread = new Thread(r, "HTTP-Request-" + String.valueOf(++count));
            return thread;
        }

    }

}
