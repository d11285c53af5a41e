/*
 * Immutable value holding bitrate, height, label and width, with equals, hashCode and toString
 * over all four fields. The @Json names bind each constructor parameter to its JSON key.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * Tells Moshi to use the generated VideoProfileJsonAdapter, found by its ClassNameJsonAdapter
 * name, instead of reflective field binding.
 */
@JsonClass(generateAdapter = true)
public final class VideoProfile {
    public final int bitrate;
    public final int height;
    public final String label;
    public final int width;
    
    public VideoProfile(
        @Json(name = "templates_profile_bitrate") int bitrate,
        @Json(name = "templates_profile_height") int height,
        @Json(name = "templates_profile_label") String label,
        @Json(name = "templates_profile_width") int width
    ) {
        // Label is the only reference field, so it is the only one that can be null and the only
        // one checked.
        Intrinsics.checkNotNullParameter(label, "label");
        this.bitrate = bitrate;
        this.height = height;
        this.label = label;
        this.width = width;
    }

    public final VideoProfile copy(
        @Json(name = "templates_profile_bitrate") int bitrate,
        @Json(name = "templates_profile_height") int height,
        @Json(name = "templates_profile_label") String label,
        @Json(name = "templates_profile_width") int width
    ) {
        // Every field must be passed explicitly; the constructor then repeats the label check.
        Intrinsics.checkNotNullParameter(label, "label");
        return new VideoProfile(bitrate, height, label, width);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoProfile)) {
            return false;
        }
        VideoProfile videoProfile = (VideoProfile) other;
        // The ints are compared with ==, and the label with null-tolerant equality.
        return this.bitrate == videoProfile.bitrate && this.height == videoProfile.height && Intrinsics.areEqual(this.label, videoProfile.label) && this.width == videoProfile.width;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the fields in 31-based steps. For example, bitrate 1, height 2, label "a" (hash
        // 97) and width 3 give ((1*31+2)*31 + 97)*31 + 3 = 34723.
        return (this.label.hashCode() + ((this.bitrate * 31) + this.height) * 31) * 31 + this.width;
    }

    @Override // java.lang.Object
    public String toString() {
        return new StringBuilder("VideoProfile(bitrate=").append(this.bitrate).append(", height=").append(this.height).append(", label=").append(this.label).append(", width=").append(this.width).append(')').toString();
    }
}
