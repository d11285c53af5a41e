/*
 * Pairs a status with optional data and an optional error. Instances can only be built through the
 * static factories, because the constructor is private.
 */
package br.velterel.oops.repository2;

/**
 * UI-usable data class that represents any resource from repository class.
 */
public class Resource<T> {

    public final Status status;
    public final T data;
    public final Throwable error;

    private Resource(Status status, T data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", data=" + data +
                ", error=" + error +
                '}';
    }

    public static <T> Resource<T> error(Throwable error) {
        return errorWithData(error, null);
    }

    /**
     * Keeps data alongside the error, for example cached data to show while reporting a failure.
     * error() passes null as the data.
     */
    public static <T> Resource<T> errorWithData(Throwable error, T data) {
        return new Resource<>(Status.ERROR, data, error);
    }

    /**
     * A loading resource carries neither data nor an error.
     */
    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING, null, null);
    }

    public enum Status {SUCCESS, ERROR, LOADING}
}
