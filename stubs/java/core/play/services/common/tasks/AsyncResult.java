package core.play.services.common.tasks;

/** Stand-in for Google Play services' Task, as the sign-in code reads it. */
public class AsyncResult<T> {
    private final T result;
    private final Exception exception;

    public AsyncResult(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }

    public T getResult() {
        return result;
    }
}
