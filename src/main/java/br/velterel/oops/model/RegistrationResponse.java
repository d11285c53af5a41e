package br.velterel.oops.model;

/**
 * The answer to a registration. RegistrationResponseDeserializer fills it: a body that is not a
 * JSON object is the server's message, which the registration screen shows as the error; an
 * object body leaves it null.
 */
public class RegistrationResponse {

    private final String message;

    public RegistrationResponse(String message) {
        this.message = message;
    }

    /**
     * Null when the body was a JSON object, so null means there is no message to show.
     */
    public String getError() {
        return message;
    }

}
