/*
 * Gson deserializer that keeps a registration reply's text only when the body is not a JSON
 * object.
 */
package br.velterel.oops.utils;

import br.velterel.oops.model.RegistrationResponse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RegistrationResponseDeserializer implements JsonDeserializer<RegistrationResponse> {

    @Override
    public RegistrationResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // The message stays null for an object body.
        String message = null;

        // A body that is not a JSON object is taken as the message, without surrounding quotes.
        try {
            json.getAsJsonObject();
        } catch (IllegalStateException ignored) {
            // For the JSON string "Email taken" this gives Email taken; one leading and one
            // trailing quote are removed, and inner escapes stay as written.
            message = json.toString().replaceAll("^\"|\"$", "");
        }

        return new RegistrationResponse(message);
    }

}
