/*
 * Immutable description of a single track with a default flag, label, language, order number and
 * optional pid; the default flag and the language are mapped from JSON keys "default" and "role".
 * Label and language must be non-null and are checked in both the constructor and copy, while pid
 * may be null. Equality and hashing cover all five fields.
 */
package eu.obvano.data.model;

import eu.obvano.data.network.utils.ForceBoolean;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class Track {

    public final boolean isDefault;
    public final String label;
    public final String language;
    public final int order;
    public final String pid;

    /**
     * A null label or language fails here before any field is stored.
     */
    public Track(@ForceBoolean @Json(name = "default") boolean isDefault, String label, @Json(name = "role") String language, int order, String pid) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(language, "language");
        this.isDefault = isDefault;
        this.label = label;
        this.language = language;
        this.order = order;
        this.pid = pid;
        if (pid != null && pid.startsWith("0x")) {
            try {
                // the parsed hexadecimal value is discarded
                String.valueOf(Integer.parseInt(pid.replace("0x", ""), 16));
            } catch (NumberFormatException ignored) {
            }
        }

    }

    /**
     * Builds a new track from the arguments alone; no field of this instance is reused.
     */
    public final Track copy(@ForceBoolean @Json(name = "default") boolean isDefault, String label, @Json(name = "role") String language, int order, String pid) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(language, "language");
        return new Track(isDefault, label, language, order, pid);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Track)) {
                return false;
            } else {
                Track track = (Track) other;
                if (this.isDefault != track.isDefault) {
                    return false;
                } else if (!Intrinsics.areEqual(this.label, track.label)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.language, track.language)) {
                    return false;
                } else if (this.order != track.order) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.pid, track.pid);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int defaultHash;
        if (this.isDefault) {
            defaultHash = 1;
        } else {
            defaultHash = 0;
        }

        // The boolean hashes as 1 or 0 and each field is folded in with factor 31. For true, "a",
        // "b", order 2 and a null pid: (1*31+97)*31+98 = 4066, then (4066*31+2)*31 = 3907488, plus
        // 0.
        int result = (defaultHash * 31 + this.label.hashCode()) * 31 + this.language.hashCode();
        result = (result * 31 + this.order) * 31;
        int pidHash;
        if (this.pid == null) {
            pidHash = 0;
        } else {
            pidHash = this.pid.hashCode();
        }

        return result + pidHash;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("Track(isDefault=");
        builder.append(this.isDefault);
        builder.append(", label=");
        builder.append(this.label);
        builder.append(", language=");
        builder.append(this.language);
        builder.append(", order=");
        builder.append(this.order);
        builder.append(", pid=");
        builder.append(this.pid);
        builder.append(')');
        return builder.toString();
    }

}
