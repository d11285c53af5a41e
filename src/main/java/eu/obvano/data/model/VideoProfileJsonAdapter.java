/*
 * Converts VideoProfile to and from a JSON object with four required keys. toJson writes all of
 * them in a fixed order. fromJson reads them in any order, skips unknown keys, and builds the
 * object with the public constructor. No key has a default, so unlike adapters with optional keys
 * it needs no mask and no reflection.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class VideoProfileJsonAdapter extends JsonAdapter<VideoProfile> {
    /**
     * One adapter serves all three int fields: bitrate, height and width.
     */
    public final JsonAdapter<Integer> intAdapter;

    public final JsonReader.Options options;

    public final JsonAdapter<String> stringAdapter;

    public VideoProfileJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The index of each name is what selectName returns, and the branch chain in fromJson
        // tests those indices 0 to 3; the order here must stay in step with that chain.
        JsonReader.Options options = JsonReader.Options.of("templates_profile_bitrate", "templates_profile_height", "templates_profile_label", "templates_profile_width");
        this.options = options;
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "bitrate");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "label");
    }

    @Override // lg.JsonAdapter
    public void toJson(JsonWriter writer, VideoProfile value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null VideoProfile is rejected rather than written as JSON null.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // Keys are written as name-then-value pairs in the order of options.
        writer.beginObject();
        writer.name("templates_profile_bitrate");
        this.intAdapter.toJson(writer, value.bitrate); writer.name("templates_profile_height");
        this.intAdapter.toJson(writer, value.height); writer.name("templates_profile_label");
        this.stringAdapter.toJson(writer, value.label);
        writer.name("templates_profile_width");
        // The width is boxed explicitly; the other two ints are boxed implicitly, which gives the
        // same result.
        this.intAdapter.toJson(writer, Integer.valueOf(value.width));
        writer.endObject();
    }

    @Override // lg.JsonAdapter
    public VideoProfile fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // A null holder means the key has not been seen yet, and the checks after the loop depend
        // on that.
        String label = null;
        Integer bitrate = null;
        Integer height = null;
        Integer width = null;
        // Keys may come in any order. A repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName == -1) {
                // An unknown key is consumed together with its whole value, so the reader is left
                // on the next key.
                reader.skipName();
                reader.skipValue();
            } else if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        // No else is needed here, because selectName returns only -1 or an index
                        // from 0 to 3.
                        if (selectName == 3) {
                            Integer widthValue = this.intAdapter.fromJson(reader);
                            if (widthValue == null) {
                                // An explicit JSON null fails at once with unexpectedNull, so it
                                // is never reported as a missing property.
                                throw Util.unexpectedNull("width", "templates_profile_width", reader);
                            }
                            width = widthValue;
                        }
                    } else {
                        String labelValue = this.stringAdapter.fromJson(reader);
                        if (labelValue == null) {
                            throw Util.unexpectedNull("label", "templates_profile_label", reader);
                        }
                        label = labelValue;
                    }
                } else {
                    Integer heightValue = this.intAdapter.fromJson(reader);
                    if (heightValue != null) {
                        height = heightValue;
                    } else {
                        throw Util.unexpectedNull("height", "templates_profile_height", reader);
                    }
                }
            } else {
                Integer bitrateValue = this.intAdapter.fromJson(reader);
                if (bitrateValue == null) {
                    throw Util.unexpectedNull("bitrate", "templates_profile_bitrate", reader);
                }
                bitrate = bitrateValue;
            }
        }
        // The object is closed before the required checks, so errors are raised only after the
        // whole object has been consumed.
        reader.endObject();
        // Keys are checked in the order bitrate, height, label, width, so the first absent one in
        // that order is the one reported.
        if (bitrate == null) {
            throw Util.missingProperty("bitrate", "templates_profile_bitrate", reader);
        } else if (height == null) {
            throw Util.missingProperty("height", "templates_profile_height", reader);
        } else {
            int heightInt = height.intValue();
            if (label == null) {
                throw Util.missingProperty("label", "templates_profile_label", reader);
            } else if (width != null) {
                // Reached only when all four keys were read with non-null values.
                return new VideoProfile(bitrate.intValue(), heightInt, label, width.intValue());
            } else {
                throw Util.missingProperty("width", "templates_profile_width", reader);
            }
        }
    }

    @Override
    public String toString() {
        // The text returned is always the same fixed label; the capacity only presizes the buffer.
        StringBuilder sb = new StringBuilder(35);
        sb.append("GeneratedJsonAdapter(VideoProfile)");
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
