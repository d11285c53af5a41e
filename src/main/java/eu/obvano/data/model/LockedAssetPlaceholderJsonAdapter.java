/*
 * Converts LockedAssetPlaceholder to and from a JSON object through Moshi, using one shared String
 * adapter for the four text keys and a separate adapter for the type. fromJson walks the object
 * key by key, lets each matched option index pick the local to fill, skips unknown keys, and
 * builds the placeholder only after endObject, once a type has been seen. toJson writes all five
 * keys in a fixed order, null strings included.
 */
package eu.obvano.data.model;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Objects;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import eu.obvano.data.model.LockedItemType;

public final class LockedAssetPlaceholderJsonAdapter extends JsonAdapter {
    /**
     * The index order here must match the branches in fromJson: 0 image, 1 closeUrl, 2 openUrl, 3
     * text, 4 type.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<LockedItemType> typeAdapter;
    public final JsonAdapter<String> stringAdapter;

    public LockedAssetPlaceholderJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = JsonReader.Options.of("vendors_locked_item_image", "vendors_locked_item_url_close", "vendors_locked_item_url", "vendors_locked_item_text", "vendors_locked_item_type");
        Set<? extends Annotation> emptySet = EmptySet.INSTANCE;
        // The last argument only names the property in error messages; this one adapter serves all
        // four strings.
        this.stringAdapter = moshi.adapter(String.class, emptySet, "image");
        this.typeAdapter = moshi.adapter(LockedItemType.class, emptySet, "type");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        LockedItemType lockedItemType = null;
        String image = null;
        String closeUrl = null;
        String openUrl = null;
        String text = null;

        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not among the options; the name is then
            // still pending, so skipName and skipValue both run to keep the reader aligned.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // A repeated key overwrites the earlier value; string results are stored
                    // without a null check.
                    image = this.stringAdapter.fromJson(reader);
                } else if (index == 1) {
                    closeUrl = this.stringAdapter.fromJson(reader);
                } else if (index == 2) {
                    openUrl = this.stringAdapter.fromJson(reader);
                } else if (index == 3) {
                    text = this.stringAdapter.fromJson(reader);
                } else if (index == 4 && (lockedItemType = this.typeAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("type", "vendors_locked_item_type", reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // This runs only after endObject has consumed the whole object; an object with just the
        // four string keys and no type key ends in missingProperty.
        if (lockedItemType != null) {
            return new LockedAssetPlaceholder(image, closeUrl, openUrl, text, lockedItemType);
        } else {
            throw Util.missingProperty("type", "vendors_locked_item_type", reader);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value is rejected before the cast; an object of another class would fail at the
        // cast with ClassCastException.
        Objects.requireNonNull(obj, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        LockedAssetPlaceholder lockedAssetPlaceholder = (LockedAssetPlaceholder) obj;
        jsonWriter.beginObject();
        jsonWriter.name("vendors_locked_item_image");
        this.stringAdapter.toJson(jsonWriter, lockedAssetPlaceholder.image);
        jsonWriter.name("vendors_locked_item_url_close");
        this.stringAdapter.toJson(jsonWriter, lockedAssetPlaceholder.closeUrl);
        jsonWriter.name("vendors_locked_item_url");
        this.stringAdapter.toJson(jsonWriter, lockedAssetPlaceholder.openUrl);
        jsonWriter.name("vendors_locked_item_text");
        this.stringAdapter.toJson(jsonWriter, lockedAssetPlaceholder.text);
        jsonWriter.name("vendors_locked_item_type");
        this.typeAdapter.toJson(jsonWriter, lockedAssetPlaceholder.type);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter(LockedAssetPlaceholder)");
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
