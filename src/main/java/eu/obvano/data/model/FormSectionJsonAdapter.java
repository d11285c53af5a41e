/*
 * Reads and writes FormSection as a JSON object with fields, sectionName and order. fields is a
 * List<FormField> converted by whatever adapter Moshi supplies for FormField. All three properties
 * are required: an explicit null fails during the loop, and an absent name fails after it. Unknown
 * names are skipped.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class FormSectionJsonAdapter extends JsonAdapter<FormSection> {
    public final JsonAdapter<List<FormField>> fieldsAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter<String> nameAdapter;
    public final JsonAdapter<Integer> orderAdapter;

    public FormSectionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indices: fields 0, sectionName 1, order 2. "sectionName" fills the name property.
        JsonReader.Options of = JsonReader.Options.of("fields", "sectionName", "order");
        this.options = of;
        // Moshi.adapter throws when it cannot supply an adapter for the List<FormField> type, so
        // construction fails instead of the first parse.
        JsonAdapter<List<FormField>> adapter = moshi.adapter(Types.newParameterizedType(List.class, FormField.class), EmptySet.INSTANCE, "fields");
        this.fieldsAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter((Class<?>) String.class, EmptySet.INSTANCE, "name");
        this.nameAdapter = adapter2;
        // Integer.TYPE requests the primitive int adapter, which rejects a JSON null.
        JsonAdapter<Integer> adapter3 = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "order");
        this.orderAdapter = adapter3;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, FormSection value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("fields");
        this.fieldsAdapter.toJson(writer, value_.fields);
        writer.name("sectionName");
        this.nameAdapter.toJson(writer, value_.name);
        writer.name("order");
        // The int order is boxed for the Integer adapter.
        this.orderAdapter.toJson(writer, Integer.valueOf(value_.order));
        writer.endObject();
    }

    @Override // com.squareup.moshi.JsonAdapter
    public FormSection fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<FormField> fields = null;
        String name = null;
        Integer order = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    fields = this.fieldsAdapter.fromJson(reader);
                    // An explicit null for fields, sectionName or order throws unexpectedNull,
                    // naming both the property and its JSON name.
                    if (fields == null) {
                        throw Util.unexpectedNull("fields", "fields", reader);
                    }
                } else if (selectName == 1) {
                    name = this.nameAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.unexpectedNull("name", "sectionName", reader);
                    }
                } else if (selectName == 2) {
                    order = this.orderAdapter.fromJson(reader);
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader);
                    }
                } else {
                    continue;
                }
            } else {
                // An unknown name is skipped along with its value, including nested arrays or
                // objects.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The checks run in the order fields, name, order, so {"order":1} fails on fields.
        if (fields == null) {
            throw Util.missingProperty("fields", "fields", reader);
        } else if (name == null) {
            throw Util.missingProperty("name", "sectionName", reader);
        } else if (order != null) {
            // order is unboxed to the int the constructor expects.
            return new FormSection(fields, name, order.intValue());
        } else {
            throw Util.missingProperty("order", "order", reader);
        }
    }

    public String toString() {
        // Yields "GeneratedJsonAdapter(FormSection)".
        StringBuilder result = new StringBuilder("GeneratedJsonAdapter(");
        result.append("FormSection").append(')');
        String value = result.toString();
        Intrinsics.checkNotNullExpressionValue(value, "StringBuilder(capacity).…builderAction).toString()");
        return value;
    }
}
