/*
 * Generic reply wrapper holding a numeric status and a typed payload, filled by Gson from the
 * middleware's JSON.
 */
package br.velterel.oops.responses;

public class CsmsResponse<T> {
    private int status;
    private T response;

    public T getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only status 1 counts as success.
     */
    public boolean isSuccess() {
        return status == 1;
    }

    @Override
    public String toString() {
        return "CsmsResponse{" +
                "status=" + status +
                ", response=" + response +
                '}';
    }
}
