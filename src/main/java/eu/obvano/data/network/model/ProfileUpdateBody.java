/*
 * Carries a profile update to be sent as JSON: a required map of field values under the key data,
 * and an optional profile id under profilesId. Moshi generates its adapter from the @JsonClass
 * annotation, and equals, hashCode and toString each use both fields.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ProfileUpdateBody {
    public final Map<String,Object> data;
    public final Long profileId;

    public ProfileUpdateBody(
            Map<String, ? extends Object> data,
            @Json(name = "profilesId") Long profileId
    ) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The cast keeps the caller's map object itself rather than a copy, so later changes to
        // that map show through this body.
        this.data = (Map<String,Object>) data;
        this.profileId = profileId;
    }

    public final ProfileUpdateBody copy(
            Map<String, ? extends Object> data,
            @Json(name = "profilesId") Long profileId
    ) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new ProfileUpdateBody(data, profileId);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileUpdateBody)) {
            return false;
        }
        ProfileUpdateBody profileUpdateBody = (ProfileUpdateBody) other;
        if (!Intrinsics.areEqual(this.data, profileUpdateBody.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profileId, profileUpdateBody.profileId)) {
            return false;
        }
        return true;
    }

    /**
     * data is hashed directly because the constructor rejects null; a null profileId adds 0, so a
     * body with data {} and no id hashes to 0.
     */
    public int hashCode() {
        int hashCode = this.data.hashCode() * 31;
        Long l = this.profileId;
        return hashCode + (l == null ? 0 : l.hashCode());
    }

    public String toString() {
        StringBuilder append = new StringBuilder("ProfileUpdateBody(data=");
        append.append(this.data);
        append.append(", profileId=");
        append.append(this.profileId);
        append.append(')');
        return append.toString();
    }
}
