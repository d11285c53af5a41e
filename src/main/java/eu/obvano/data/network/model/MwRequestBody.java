/*
 * Wraps a single untyped payload for a request, compared by value on that payload. data may be
 * null, in which case hashCode is 0 and two bodies with null payloads compare equal.
 */
package eu.obvano.data.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class MwRequestBody {
    public final Object data;

    public MwRequestBody(Object data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MwRequestBody)) {
            return false;
        }
        return Intrinsics.areEqual(this.data, ((MwRequestBody) obj).data);
    }

    @Override
    public int hashCode() {
        Object obj = this.data;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MwRequestBody(data=");
        sb.append(this.data);
        sb.append(')');
        return sb.toString();
    }
}
