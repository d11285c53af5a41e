/*
 * Holds one response value of the caller's chosen type, as read from the response key by the
 * matching adapter. Equality and hashing use only that value. Because instanceof cannot see the
 * type argument, envelopes with different ResponseType compare equal when their responses are
 * equal.
 */
package eu.obvano.data.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class MwResponseEnvelope<ResponseType> {
    public final ResponseType response;

    public MwResponseEnvelope(ResponseType response) {
        this.response = response;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MwResponseEnvelope)) {
            return false;
        }
        return Intrinsics.areEqual(this.response, ((MwResponseEnvelope<?>) (obj)).response);
    }

    @Override
    public int hashCode() {
        ResponseType response = this.response;
        if (response == null) {
            return 0;
        }
        return response.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MwResponseEnvelope(response=");
        sb.append(this.response);
        sb.append(')');
        return sb.toString();
    }
}
