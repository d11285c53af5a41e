/*
 * Unchecked exception that carries a status code and a response object; getStatusCode exposes the
 * code and toString prints both for logging.
 */
package br.velterel.oops.exceptions;

public class ProxyException extends RuntimeException {
    private final int statusCode;
    private final Object response;

    public ProxyException() {
        // With no arguments, the status is -1 and the response is null.
        this(-1, null);
    }

    public ProxyException(int statusCode, Object response) {
        this.statusCode = statusCode;
        this.response = response;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "ProxyException{" +
                "status=" + statusCode +
                ", response=" + response +
                '}';
    }
}
