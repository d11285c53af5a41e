/*
 * Holds one locked-item placeholder as four optional strings and a required type, with value-style
 * equals, hashCode and toString over all five fields in declaration order. The constructor and
 * copy both reject a null type, so any instance that exists has a usable type, while any of the
 * strings may be null.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import eu.obvano.data.model.LockedItemType;

@JsonClass(generateAdapter = true)
public final class LockedAssetPlaceholder {
    /**
     * These four strings are never null-checked; every member below treats null as an ordinary
     * value, and hashCode counts it as 0.
     */
    public final String image;
    public final String closeUrl;
    public final String openUrl;
    public final String text;
    public final LockedItemType type;

    public LockedAssetPlaceholder(
            @Json(name = "vendors_locked_item_image") String image,
            @Json(name = "vendors_locked_item_url_close") final String closeUrl,
            @Json(name = "vendors_locked_item_url") String openUrl,
            @Json(name = "vendors_locked_item_text") String text,
            @Json(name = "vendors_locked_item_type") LockedItemType type
    ) {
        // This check runs before any field is assigned, so a null type throws and no object is
        // built; the strings get no such check.
        Intrinsics.checkNotNullParameter(type, "type");
        this.image = image;
        this.closeUrl = closeUrl;
        this.openUrl = openUrl;
        this.text = text;
        this.type = type;
    }

    /**
     * Returns a new instance and leaves this one unchanged; all five arguments must be given and
     * there are no defaults.
     */
    public final LockedAssetPlaceholder copy(
            @Json(name = "vendors_locked_item_image") String image,
            @Json(name = "vendors_locked_item_url_close") final String closeUrl,
            @Json(name = "vendors_locked_item_url") String openUrl,
            @Json(name = "vendors_locked_item_text") String text,
            @Json(name = "vendors_locked_item_type") LockedItemType type
    ) {
        Intrinsics.checkNotNullParameter(type, "type");
        return new LockedAssetPlaceholder(image, closeUrl, openUrl, text, type);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LockedAssetPlaceholder)) {
            return false;
        }

        LockedAssetPlaceholder otherPlaceholder = (LockedAssetPlaceholder) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null
        // field never throws here.
        if (!Intrinsics.areEqual(image, otherPlaceholder.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(closeUrl, otherPlaceholder.closeUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(openUrl, otherPlaceholder.openUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(text, otherPlaceholder.text)) {
            return false;
        }
        // type is compared by reference, not with equals.
        if (type != otherPlaceholder.type) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int imageHash;
        int closeUrlHash;
        int openUrlHash;
        int textHash = 0;
        if (image == null) {
            imageHash = 0;
        } else {
            imageHash = image.hashCode();
        }
        // Each step adds the next field's hash, 0 for null, and multiplies the running total by
        // 31; with all four strings null every step stays 0, so the result is just
        // type.hashCode().
        int withImage = imageHash * 31;
        if (closeUrl == null) {
            closeUrlHash = 0;
        } else {
            closeUrlHash = closeUrl.hashCode();
        }
        int withCloseUrl = (withImage + closeUrlHash) * 31;
        if (openUrl == null) {
            openUrlHash = 0;
        } else {
            openUrlHash = openUrl.hashCode();
        }
        int withOpenUrl = (withCloseUrl + openUrlHash) * 31;
        if (text != null) {
            textHash = text.hashCode();
        }
        // type needs no null branch because both ways of building an instance reject a null type.
        return ((withOpenUrl + textHash) * 31) + type.hashCode();
    }

    @Override
    public String toString() {
        return "LockedAssetPlaceholder(image=" + image + ", closeUrl=" + closeUrl + ", openUrl=" + openUrl + ", text=" + text + ", type=" + type + ')';
    }
}
