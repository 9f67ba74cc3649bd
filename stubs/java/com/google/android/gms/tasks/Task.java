package com.google.android.gms.tasks;

/** Stand-in for Google Play services' Task, as the sign-in code reads it. */
public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Gives null when the task failed, where Play services' Task throws.
     */
    public T getResult() {
        return result;
    }
}
