// Stand-in for Play services' Task: a task that is already complete with its result.
package com.google.android.gms.tasks;

public final class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isComplete() {
        return true;
    }

    public T getResult() {
        return result;
    }
}
