/*
 * Reads and writes MwRequestBody as a JSON object with one data key, whose value is handled by the
 * adapter Moshi supplies for Object. data is optional on input: an absent key and a JSON null both
 * give a body with a null payload, and unknown keys are skipped. toJson always writes the data
 * key, passing the payload to the same untyped adapter.
 */
package eu.obvano.data.network.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class MwRequestBodyJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    public final JsonAdapter<Object> dataAdapter;

    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Stays null if data never appears; no missing-property check follows, so an empty object
        // {} is accepted.
        Object data = null;
        while (true) {
            if (!jsonReader.hasNext()) {
                break;
            }
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    // If data repeats, the last value wins.
                    data = this.dataAdapter.fromJson(jsonReader);
                    break;
            }
        }
        jsonReader.endObject();
        return new MwRequestBody(data);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        MwRequestBody mwRequestBody = (MwRequestBody) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null body is rejected before any output; only the payload inside it may be null.
        Objects.requireNonNull(mwRequestBody, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("data");
        this.dataAdapter.toJson(jsonWriter, mwRequestBody.data);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        String result;
        StringBuilder builder = new StringBuilder(38);
        builder.append("GeneratedJsonAdapter(");
        builder.append("MwRequestBody");
        builder.append(')');
        result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    public MwRequestBodyJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("data");
        // Requested for Object, so this class does not fix the JSON shape of the payload.
        this.dataAdapter = moshi.adapter(Object.class, EmptySet.INSTANCE, "data");
    }
}
