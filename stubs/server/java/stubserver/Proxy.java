/*
 * Stand-in server (see StubServer): the DRM proxy of api/ProxyApi (utils/ProxyDrmCallback), at the
 * URL that public/drm/getDrms names. It licenses the stream last issued to the customer's profile,
 * if the customer may still watch it, with a license derived from the challenge (its SHA-256).
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

final class Proxy {

    private Proxy() {
    }

    /** The {rawLicense} answer (responses/ProxyResponse); a Failure is answered with HTTP 418. */
    static JsonObject license(Tenant tenant, String authorization, JsonObject body) {
        Tenant.Account account = Middleware.customer(tenant, authorization);
        byte[] challenge;
        try {
            challenge = Base64.getUrlDecoder().decode(Csms.text(body, "rawLicense").replaceAll("\\s", ""));
        } catch (RuntimeException e) {
            throw refused(Failure.MW_BAD_REQUEST, "No license challenge");
        }
        if (challenge.length == 0 || Csms.text(body, "version") == null || Csms.text(body, "devices_hash") == null
                || !body.has("profiles_id") || tenant.profile(account, body.get("profiles_id").getAsLong()) == null) {
            throw refused(Failure.MW_BAD_REQUEST, "Incomplete license request");
        }
        String content = tenant.streams.get(account.token + "/" + body.get("profiles_id").getAsLong());
        if (content == null) {
            throw refused(Failure.MW_BAD_REQUEST, "No stream was issued to this profile");
        }
        String[] parts = content.split("/");
        long id = Long.parseLong(parts[1]);
        if (parts[0].equals("recording")) {
            boolean kept = false;
            for (Tenant.Recording recording : account.recordings) {
                kept |= recording.id == id;
            }
            if (!kept) {
                throw refused(Failure.MW_NOT_FOUND, "The recording was removed");
            }
        } else if (!tenant.subscribed(account, parts[0] + "s", id)) {
            throw refused(Failure.MW_NOT_SUBSCRIBED, "Not subscribed");
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(content.getBytes(StandardCharsets.UTF_8));
            digest.update(challenge);
            JsonObject answer = new JsonObject();
            answer.addProperty("rawLicense", Base64.getEncoder().encodeToString(digest.digest()));
            return answer;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Failure refused(int status, String message) {
        return new Failure(status, new JsonPrimitive(message));
    }
}
