/*
 * Holds one selectable choice with a required key and a nullable label, and compares, hashes and
 * prints by those two values. @Json maps label to the JSON name "value". @JsonClass asks Moshi's
 * code generation for an adapter, the one that FormOptionJsonAdapter implements.
 */
package eu.obvano.data.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class FormOption {
    public final String key;
    public final String label;

    /**
     * A null key fails checkNotNullParameter with an exception; label may be null.
     */
    public FormOption(String key, @Json(name = "value") String label) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.label = label;
    }

    /**
     * Returns a new instance and leaves this one untouched; both arguments must be given.
     */
    public final FormOption copy(String key, @Json(name = "value") String label) {
        Intrinsics.checkNotNullParameter(key, "key");
        return new FormOption(key, label);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FormOption)) {
            return false;
        }
        FormOption formOption = (FormOption) other;
        if (!Intrinsics.areEqual(this.key, formOption.key)) {
            return false;
        }
        // Intrinsics.areEqual handles a null label on either side, so two options with the same
        // key and both labels null are equal.
        return Intrinsics.areEqual(this.label, formOption.label);
    }

    @Override
    public int hashCode() {
        // The hash is key.hashCode() * 31 plus the label's hash, or plus 0 when label is null; the
        // int arithmetic wraps on overflow.
        int result = this.key.hashCode();
        String str = this.label;
        return (result * 31) + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("FormOption(key=");
        stringBuilder.append(this.key);
        stringBuilder.append(", label=");
        return stringBuilder.append(this.label).append(')').toString();
    }
}
