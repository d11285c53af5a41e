/*
 * Pairs an int status with an untyped response value, compared by value over both.
 */
package eu.obvano.data.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class MwStatusEnvelope {
    public final Object response;
    public final int status;

    /**
     * Parameters come status first, the reverse of the field declaration order.
     */
    public MwStatusEnvelope(int status, Object response) {
        this.status = status;
        this.response = response;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MwStatusEnvelope)) {
            return false;
        }
        MwStatusEnvelope mwStatusEnvelope = (MwStatusEnvelope) obj;
        return this.status == mwStatusEnvelope.status && Intrinsics.areEqual(this.response, mwStatusEnvelope.response);
    }

    @Override
    public int hashCode() {
        // The hash is 31·status plus the response's hash, or 0 for a null response; status 200
        // with a null response hashes to 6200.
        int i = this.status * 31;
        Object obj = this.response;
        return i + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MwStatusEnvelope(status=");
        sb.append(this.status);
        sb.append(", response=");
        sb.append(this.response);
        sb.append(')');
        return sb.toString();
    }
}
