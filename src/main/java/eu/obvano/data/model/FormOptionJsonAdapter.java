/*
 * Reads and writes FormOption as a JSON object whose key is "key" and whose label is stored under
 * "value". Both are converted by String adapters from Moshi. Unknown names are skipped. key must
 * be present and non-null, while label may be null or absent.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class FormOptionJsonAdapter extends JsonAdapter<FormOption> {
    public final JsonAdapter<String> keyAdapter;
    public final JsonAdapter<String> labelAdapter;
    /**
     * Index 0 is "key" and index 1 is "value"; "value" fills the label property.
     */
    public final JsonReader.Options options;

    public FormOptionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("key", "value");
        this.options = of;
        Set<? extends Annotation> emptySet = EmptySet.INSTANCE;
        JsonAdapter<String> adapter = moshi.adapter((Class<?>) String.class, emptySet, "key");
        this.keyAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter((Class<?>) String.class, emptySet, "label");
        this.labelAdapter = adapter2;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, FormOption value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Throws NullPointerException with this message when the option itself is null.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("key");
        this.keyAdapter.toJson(writer, value_.key);
        writer.name("value");
        // The label goes under the JSON name "value", matching the @Json annotation on FormOption.
        this.labelAdapter.toJson(writer, value_.label);
        writer.endObject();
    }

    @Override // com.squareup.moshi.JsonAdapter
    public FormOption fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String key = null;
        String label = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // -1 marks an unknown name, which is skipped together with its value at the bottom of
            // this chain.
            if (selectName != -1) {
                if (selectName == 0) {
                    key = this.keyAdapter.fromJson(reader);
                    // An explicit "key": null fails at once, before the remaining properties are
                    // read.
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader);
                    }
                } else if (selectName == 1) {
                    label = this.labelAdapter.fromJson(reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // label may still be null here when "value" was absent or null; only a missing key raises
        // missingProperty.
        if (key != null) {
            return new FormOption(key, label);
        }
        throw Util.missingProperty("key", "key", reader);
    }

    public String toString() {
        // Yields "GeneratedJsonAdapter(FormOption)".
        StringBuilder result = new StringBuilder("GeneratedJsonAdapter(");
        result.append("FormOption").append(')');
        String value = result.toString();
        Intrinsics.checkNotNullExpressionValue(value, "StringBuilder(capacity).…builderAction).toString()");
        return value;
    }
}
