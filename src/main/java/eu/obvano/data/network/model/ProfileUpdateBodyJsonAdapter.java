/*
 * Moshi adapter that turns a JSON object with keys data and profilesId into a ProfileUpdateBody
 * and back. The constructor looks up a Map<String, Object> adapter and a boxed Long adapter once.
 * fromJson fills local variables by option index, skips unknown keys, and after closing the object
 * requires that data was present. toJson writes data and then profilesId.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Generated JSON adapter for {@link ProfileUpdateBody}.
 */
public final class ProfileUpdateBodyJsonAdapter extends JsonAdapter<ProfileUpdateBody> {
    public final JsonReader.Options options = JsonReader.Options.of("data", "profilesId");

    public final JsonAdapter<Map<String,Object>> dataAdapter;

    public final JsonAdapter<Long> profileIdAdapter;

    public ProfileUpdateBodyJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Builds the runtime type Map<String, Object>, so Moshi returns a map adapter whose values
        // are decoded as generic JSON values.
        ParameterizedType type2 = Types.newParameterizedType(Map.class, String.class, Object.class);
        EmptySet emptySet = EmptySet.INSTANCE;
        this.dataAdapter = moshi.adapter(type2, emptySet, "data");
        // Uses the boxed Long rather than long so that profileId can stay null; no required check
        // applies to it.
        this.profileIdAdapter = moshi.adapter(Long.class, emptySet, "profileId");
    }

    @Override
    public ProfileUpdateBody fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Map<String,Object> data = null;
        Long profileId = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    data = this.dataAdapter.fromJson(reader);
                    if (data == null) {
                        // The error reports the property as data_ with JSON key data; an explicit
                        // null map is rejected here, and an absent one after the loop.
                        throw Util.unexpectedNull("data_", "data", reader);
                    }
                    break;
                case 1:
                    profileId = this.profileIdAdapter.fromJson(reader);
                    break;
                case -1:
                    // Unknown name, skip it.
                    reader.skipName();
                    reader.skipValue();
                    break;
                default:
            }
        }
        reader.endObject();
        // Runs after endObject, so the order of keys in the input doesn't matter.
        if (data == null) throw Util.missingProperty("data_", "data", reader);
        return new ProfileUpdateBody(data, profileId);
    }

    @Override
    public void toJson(JsonWriter writer, ProfileUpdateBody value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("data");
        this.dataAdapter.toJson(writer, value_.data);
        writer.name("profilesId");
        // A null profileId goes through the Long adapter's null handling, and the writer's
        // serializeNulls setting decides whether the key is kept.
        this.profileIdAdapter.toJson(writer, value_.profileId);
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(39);
        builder.append("GeneratedJsonAdapter").append('(');
        builder.append("ProfileUpdateBody");
        builder.append(')');
        String sb = builder.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb;
    }
}
