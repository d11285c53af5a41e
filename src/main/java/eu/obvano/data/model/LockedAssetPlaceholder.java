package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import eu.obvano.data.model.LockedItemType;

@JsonClass(generateAdapter = true)
public final class LockedAssetPlaceholder {
    /**
     * Only type is required. The four strings stay null when their keys are absent or null.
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
        // A null type is rejected here, so equals and hashCode can use it without a null check.
        Intrinsics.checkNotNullParameter(type, "type");
        this.image = image;
        this.closeUrl = closeUrl;
        this.openUrl = openUrl;
        this.text = text;
        this.type = type;
    }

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
        String imageValue = image;
        int textHash = 0;
        if (imageValue == null) {
            imageHash = 0;
        } else {
            imageHash = imageValue.hashCode();
        }
        // The fields are folded with multiplier 31 in declaration order, and a null string counts
        // as 0. For example, with all four strings null the result is just type.hashCode().
        int withImage = imageHash * 31;
        String closeUrlValue = closeUrl;
        if (closeUrlValue == null) {
            closeUrlHash = 0;
        } else {
            closeUrlHash = closeUrlValue.hashCode();
        }
        int withCloseUrl = (withImage + closeUrlHash) * 31;
        String openUrlValue = openUrl;
        if (openUrlValue == null) {
            openUrlHash = 0;
        } else {
            openUrlHash = openUrlValue.hashCode();
        }
        int withOpenUrl = (withCloseUrl + openUrlHash) * 31;
        String textValue = text;
        if (textValue != null) {
            textHash = textValue.hashCode();
        }
        return ((withOpenUrl + textHash) * 31) + type.hashCode();
    }

    @Override
    public String toString() {
        return "LockedAssetPlaceholder(image=" + ((Object) image) + ", closeUrl=" + ((Object) closeUrl) + ", openUrl=" + ((Object) openUrl) + ", text=" + ((Object) text) + ", type=" + type + ')';
    }
}
