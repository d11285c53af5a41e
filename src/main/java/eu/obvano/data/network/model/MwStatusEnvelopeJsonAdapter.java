/*
 * Converts between JSON objects and MwStatusEnvelope values through Moshi, reading and writing the
 * keys status and response. The constructor looks up one adapter per field from the given Moshi
 * instance. fromJson walks the object's names, hands each value to the matching adapter, and
 * builds the envelope once the object is closed. toJson writes both keys in a fixed order. status
 * is required and must not be null; response may be absent or null.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Generated JSON adapter for {@link MwStatusEnvelope}.
 */
public final class MwStatusEnvelopeJsonAdapter extends JsonAdapter<MwStatusEnvelope> {
    /**
     * The position of each name is its case number in fromJson: 0 is status, 1 is response, and
     * selectName returns -1 for any other name.
     */
    public final JsonReader.Options options = JsonReader.Options.of("status", "response");

    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<Object> anyAdapter;

    public MwStatusEnvelopeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Class<Integer> int_ = int.class;
        EmptySet emptySet = EmptySet.INSTANCE;
        // The last argument names the property in Moshi's error messages, and int.class asks for
        // the primitive int adapter.
        this.intAdapter = moshi.adapter(int_, emptySet, "status");
        this.anyAdapter = moshi.adapter(Object.class, emptySet, "response");
    }

    @Override
    public MwStatusEnvelope fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer status = null;
        Object response = null;
        // Keys may come in any order, and if a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            int _index = reader.selectName(this.options);
            switch (_index) {
                case 0:
                    status = this.intAdapter.fromJson(reader);
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader);
                    }
                    break;
                case 1:
                    response = this.anyAdapter.fromJson(reader);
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
        // The required check waits until the whole object is read, because status may be the last
        // key; a missing status throws even when response was read.
        if (status == null) throw Util.missingProperty("status", "status", reader);
        return new MwStatusEnvelope(status, response);
    }

    @Override
    public void toJson(JsonWriter writer, MwStatusEnvelope value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws NullPointerException with this message; wrapping the adapter in
        // nullSafe() writes JSON null instead.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("status");
        this.intAdapter.toJson(writer, value_.status);
        writer.name("response");
        this.anyAdapter.toJson(writer, value_.response);
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(39);
        builder.append("GeneratedJsonAdapter").append('(');
        builder.append("MwStatusEnvelope");
        builder.append(')');
        String sb = builder.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb;
    }
}
