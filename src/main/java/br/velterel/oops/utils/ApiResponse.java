/*
 * Immutable result holder pairing a status with either data or an error; the factories fix the
 * convention of 1 for success and 0 otherwise.
 */
package br.velterel.oops.utils;

public class ApiResponse<T> {

    public final int status;
    public final T data;
    public final Throwable error;

    public ApiResponse(int status, T data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static <T> ApiResponse<T> success(T data) {
        return new ApiResponse<>(1, data, null);
    }

    public static <T> ApiResponse<T> failure(Throwable error) {
        return new ApiResponse<>(0, null, error);
    }

    /**
     * Status 0 with neither data nor error, so status alone cannot tell an empty result from a
     * failure; check error.
     */
    public static <T> ApiResponse<T> empty() {
        return new ApiResponse<>(0, null, null);
    }

    /**
     * Leaves data and error null for any status given.
     */
    public static <T> ApiResponse<T> ofStatus(int status) {
        return new ApiResponse<>(status, null, null);
    }

    public static <T> ApiResponse<T> ofStatusAndData(int status, T data) {
        return new ApiResponse<>(status, data, null);
    }

    @Override
    public String toString() {
        return "ApiResponse{" +
                "status=" + status +
                ", data=" + data +
                ", error=" + error +
                '}';
    }
}
