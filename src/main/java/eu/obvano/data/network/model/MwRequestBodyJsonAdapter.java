package eu.obvano.data.network.model;

import cd.Intrinsics;

import gi.EmptySet;

import java.util.Objects;

import lg.JsonAdapter;
import lg.JsonReader;
import lg.JsonWriter;
import lg.Moshi;

/**
 * Generated Moshi adapter for MwRequestBody. data has no null check, so both an absent "data" key
 * and a JSON null produce a body with null data.
 */
public final class MwRequestBodyJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    public final JsonAdapter<Object> dataAdapter;

    @Override
    public Object fromJson(JsonReader jsonReader) {
        Intrinsics.g(jsonReader, "reader");
        jsonReader.b();
        Object data = null;
        while (true) {
            if (!jsonReader.f()) {
                break;
            }
            // Index 0 is "data"; every other key is skipped together with its value.
            switch (jsonReader.w(this.options)) {
                case -1:
                    jsonReader.y();
                    jsonReader.V();
                    break;
                case 0:
                    data = this.dataAdapter.fromJson(jsonReader);
                    break;
            }
        }
        jsonReader.d();
        return new MwRequestBody(data);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) {
        MwRequestBody mwRequestBody = (MwRequestBody) obj;
        Intrinsics.g(jsonWriter, "writer");
        Objects.requireNonNull(mwRequestBody, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.b();
        jsonWriter.g("data");
        // The "data" key is always written, even when data is null.
        this.dataAdapter.toJson(jsonWriter, mwRequestBody.data);
        jsonWriter.f();
    }

    @Override
    public String toString() {
        String result;
        // Capacity 38 is the exact length of "GeneratedJsonAdapter(MwRequestBody)".
        StringBuilder builder = new StringBuilder(38);
        builder.append("GeneratedJsonAdapter(");
        builder.append("MwRequestBody");
        builder.append(')');
        result = builder.toString();
        Intrinsics.e(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    public MwRequestBodyJsonAdapter(Moshi moshi) {
        Intrinsics.g(moshi, "moshi");
        this.options = JsonReader.Options.of("data");
        // The Object adapter reads whatever JSON structure is present into maps, lists and
        // primitive wrappers.
        this.dataAdapter = moshi.adapter(Object.class, EmptySet.b, "data");
    }
}
