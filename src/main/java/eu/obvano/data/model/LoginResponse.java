/*
 * Carries a login result as a customer id, a registration flag, a required token and an optional
 * viewer id, with value-style equals, hashCode and toString over those four fields. viewerId is a
 * boxed Long, so its absence is represented by null.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import eu.obvano.data.network.utils.ForceBoolean;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class LoginResponse {
    public final long customerId;
    public final boolean isSocialRegistrationFinished;
    public final String token;
    public final Long viewerId;

    public LoginResponse(
            @Json(name = "customers_id") long customerId,
            @ForceBoolean @Json(name = "device_motv_social_registration_completed") boolean isSocialRegistrationFinished,
            @Json(name = "customers_token") String token,
            @Json(name = "device_motv_viewers_id") Long viewerId
    ) {
        // Only token is checked: customerId and the flag are primitives and cannot be null, and
        // viewerId may be null.
        Intrinsics.checkNotNullParameter(token, "token");
        this.customerId = customerId;
        this.isSocialRegistrationFinished = isSocialRegistrationFinished;
        this.token = token;
        this.viewerId = viewerId;
    }

    public final LoginResponse copy(
            @Json(name = "customers_id") long customerId,
            @ForceBoolean @Json(name = "device_motv_social_registration_completed") boolean isSocialRegistrationFinished,
            @Json(name = "customers_token") String token,
            @Json(name = "device_motv_viewers_id") Long viewerId
    ) {
        Intrinsics.checkNotNullParameter(token, "token");
        return new LoginResponse(customerId, isSocialRegistrationFinished, token, viewerId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginResponse)) {
            return false;
        }

        LoginResponse otherResponse = (LoginResponse) other;
        // Primitives are compared with == and the two reference fields with Intrinsics.areEqual,
        // which also counts two null viewer ids as equal.
        if (customerId != otherResponse.customerId) {
            return false;
        }
        if (isSocialRegistrationFinished != otherResponse.isSocialRegistrationFinished) {
            return false;
        }
        if (!Intrinsics.areEqual(token, otherResponse.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(viewerId, otherResponse.viewerId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long id = customerId;
        // Folds the 64-bit id into an int as Long.hashCode does, by xoring the high half into the
        // low half.
        int idHash = (int) (id ^ (id >>> 32));
        int flagHash = isSocialRegistrationFinished ? 1 : 0;
        if (flagHash != 0) {
            flagHash = 1;
        }
        // With customerId 1, the flag true and token "a" (hash 97): (1*31+1)*31 = 992, plus 97
        // gives 1089, times 31 gives 33759.
        int result = (token.hashCode() + ((idHash * 31) + flagHash) * 31) * 31;
        Long viewer = viewerId;
        // A null viewerId adds nothing, so the example above stays 33759; a viewerId of 5 would
        // give 33764.
        if (viewer == null) {
            return result;
        }
        return result + viewer.hashCode();
    }

    @Override
    public String toString() {
        return "LoginResponse(customerId=" + customerId + ", isSocialRegistrationFinished=" + isSocialRegistrationFinished + ", token=" + token + ", viewerId=" + viewerId + ')';
    }
}
