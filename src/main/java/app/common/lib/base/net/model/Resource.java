/*
 * Immutable holder that pairs a status with data and an error, and is built only through the three
 * factories.
 */
package app.common.lib.base.net.model;

/**
 * The state of a loaded value: loading, loaded or failed. Loading and failed states keep the
 * value loaded before, if any.
 */
public final class Resource<T> {
    public enum Status { LOADING, SUCCESS, ERROR }

    private final Status status;
    private final T data;
    private final Throwable error;

    private Resource(Status status, T data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * Pass the value loaded before, or null, so the screen can keep showing it while loading.
     */
    public static <T> Resource<T> loading(T previous) {
        return new Resource<>(Status.LOADING, previous, null);
    }

    /**
     * The error is stored next to previous, so getData still returns the old value and nothing
     * from the failed load.
     */
    public static <T> Resource<T> error(Throwable error, T previous) {
        return new Resource<>(Status.ERROR, previous, error);
    }

    public Status getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return status == Status.SUCCESS;
    }

    public boolean isLoading() {
        return status == Status.LOADING;
    }

    public boolean isError() {
        return status == Status.ERROR;
    }

    public T getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }

    @Override
    public String toString() {
        // The error part is left out when there is none: success(5) prints Resource(SUCCESS, 5).
        return "Resource(" + status + ", " + data + (error != null ? ", " + error : "") + ")";
    }
}
