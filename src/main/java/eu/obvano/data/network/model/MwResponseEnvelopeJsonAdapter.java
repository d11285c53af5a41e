/*
 * Reads and writes MwResponseEnvelope as a JSON object with a single required response key,
 * handing the value to an adapter for the envelope's type argument. The constructor receives that
 * argument in typeArr and must be given exactly one type; otherwise it throws before any adapter
 * is looked up. fromJson skips unknown keys and insists that the response key is present and not
 * JSON null. toJson writes the value back through the same delegate.
 */
package eu.obvano.data.network.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class MwResponseEnvelopeJsonAdapter<ResponseType> extends JsonAdapter {

    public final JsonReader.Options options;
    public final JsonAdapter<ResponseType> responseAdapter;

    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");

        jsonReader.beginObject();
        // null means the key has not been seen yet; a repeated response key overwrites the earlier
        // value.
        ResponseType response = null;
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
                    response = this.responseAdapter.fromJson(jsonReader);
                    // A JSON null is rejected at the key with unexpectedNull, while an absent key
                    // is caught after endObject with missingProperty.
                    if (response != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("response", "response", jsonReader);
                    }
            }
        }
        jsonReader.endObject();
        if (response == null) {
            throw Util.missingProperty("response", "response", jsonReader);
        }
        return new MwResponseEnvelope<ResponseType>(response);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        MwResponseEnvelope mwResponseEnvelope = (MwResponseEnvelope) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Checked before beginObject, so a null envelope throws without partial output.
        Objects.requireNonNull(mwResponseEnvelope, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("response");
        // The unchecked cast only satisfies the compiler; the delegate receives whatever object
        // the envelope holds.
        this.responseAdapter.toJson(jsonWriter, (ResponseType) mwResponseEnvelope.response);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        String result;
        StringBuilder builder = new StringBuilder(41);
        builder.append("GeneratedJsonAdapter(");
        builder.append("MwResponseEnvelope");
        builder.append(')');
        result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    /**
     * typeArr holds the type arguments of the requested envelope type, for example one String type
     * for MwResponseEnvelope<String>, and its first element picks the delegate.
     */
    public MwResponseEnvelopeJsonAdapter(Moshi moshi, Type[] typeArr) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(typeArr, "types");
        boolean matches = true;
        // Any count other than one, an empty array included, fails with IllegalArgumentException
        // that reports the count received.
        if (typeArr.length != 1) {
            matches = false;
        }
        if (!matches) {
            StringBuilder builder = new StringBuilder();
            builder.append("TypeVariable mismatch: Expecting 1 type for generic type variables [ResponseType], but received ");
            builder.append(typeArr.length);
            String message = builder.toString();
            Intrinsics.checkNotNullExpressionValue(message, "StringBuilder().apply(builderAction).toString()");
            throw new IllegalArgumentException(message.toString());
        }

        this.options = JsonReader.Options.of("response");
        this.responseAdapter = moshi.adapter(typeArr[0], EmptySet.INSTANCE, "response");
    }
}
