/*
 * Stand-in server (see StubServer): an answer other than success, carrying the status code that
 * the app's utils/CsmsErrorMapper (CSMS) or utils/ErrorCodeMapper (middleware, DRM proxy) maps.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Failure extends RuntimeException {

    // CSMS (utils/CsmsErrorMapper)
    /** Unknown application token or portal, or a malformed request. */
    static final int CSMS_BAD_REQUEST = 14000;
    /** Wrong login or password. */
    static final int CSMS_WRONG_CREDENTIALS = 14001;
    /** The account's registration is not confirmed yet. */
    static final int CSMS_NOT_CONFIRMED = 14002;
    /** Wrong or used-up reset or confirmation code. */
    static final int CSMS_WRONG_CODE = 14003;
    /** Unknown customer token. */
    static final int CSMS_UNKNOWN_TOKEN = 14004;
    /** No account with this login, e-mail or phone. */
    static final int CSMS_UNKNOWN_ACCOUNT = 14005;
    /** Registration refused; the response is the message shown to the user. */
    static final int CSMS_REGISTRATION_REFUSED = 14006;

    // Middleware and DRM proxy (utils/ErrorCodeMapper)
    /** Nothing to play yet (a recording whose event has not started), or the vendor's outage. */
    static final int MW_NOT_AVAILABLE = 902;
    /** Not subscribed: a locked channel or VOD. */
    static final int MW_NOT_SUBSCRIBED = 903;
    /** Catch-up older than the customer's window. */
    static final int MW_OUTSIDE_WINDOW = 910;
    /** Recording quota used up. */
    static final int MW_QUOTA_EXCEEDED = 911;
    /** This event may not be recorded. */
    static final int MW_RECORDING_NOT_ALLOWED = 914;
    /** Unknown customer token (Authorization). */
    static final int MW_UNKNOWN_TOKEN = 1001;
    /** Malformed request, or a profile that is not the customer's. */
    static final int MW_BAD_REQUEST = 1400;
    /** Unknown id (channel, event, VOD, row, recording, provider, vendor). */
    static final int MW_NOT_FOUND = 1500;

    final int status;
    final JsonElement response;

    Failure(int status) {
        this(status, null);
    }

    Failure(int status, JsonElement response) {
        super("status " + status);
        this.status = status;
        this.response = response;
    }

    /** The {status, response} body the app reads. */
    JsonObject toJson() {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.add("response", response);
        return body;
    }
}
