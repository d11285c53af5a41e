/*
 * Reads the status field from a raw org.json middleware reply and keeps only that value.
 */
package br.velterel.oops.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CsmsResponse {

    private int status;

    public CsmsResponse(JSONObject response) throws JSONException {
        // Throws JSONException to the caller when status is missing or not a number.
        status = response.getInt("status");

        try {
            response.getJSONObject("response");
        } catch (JSONException ignored) {
        }

        try {
            response.getString("response");
        } catch (JSONException ignored) {
        }
    }

    public int getStatus() {
        return status;
    }

}
