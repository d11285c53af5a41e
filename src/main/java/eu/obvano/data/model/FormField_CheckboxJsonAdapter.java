/*
 * Reads and writes FormField.Checkbox as a JSON object with the keys key, label, optional,
 * patternLabel, type and value. value goes through a Boolean adapter that carries the qualifier
 * annotations found on a private field, so whichever adapter Moshi has for that qualifier decides
 * how it is read and written. Reading skips unknown names and rejects explicit null for key,
 * optional and type, which are also required once the object ends. label, patternLabel and value
 * may be null or absent. Writing emits all six keys in order.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import eu.obvano.data.network.utils.ForceOptionalBoolean;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import eu.obvano.data.model.FormFieldType;

public final class FormField_CheckboxJsonAdapter extends JsonAdapter<FormField.Checkbox> {

    /**
     * The annotation on this field is what the constructor reads back by reflection; renaming the
     * field breaks that lookup by name.
     */
    @ForceOptionalBoolean
    private final JsonAdapter<Boolean> nullableBooleanAtForceOptionalBooleanAdapter;
    public final JsonAdapter<Boolean> isOptionalAdapter;
    public final JsonAdapter<String> keyAdapter;
    public final JsonAdapter<String> labelAdapter;
    /**
     * selectName returns 0 key, 1 label, 2 optional, 3 patternLabel, 4 type, 5 value, and -1 for
     * any other name.
     */
    public final JsonReader.Options options = JsonReader.Options.of("key", "label", "optional", "patternLabel", "type", "value");
    public final JsonAdapter<FormFieldType> typeAdapter;

    public FormField_CheckboxJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.keyAdapter = moshi.adapter(String.class, emptySet, "key");
        this.labelAdapter = moshi.adapter(String.class, emptySet, "label");
        // Checkbox takes optional as a primitive boolean, so the primitive adapter is used and the
        // result is unboxed at construction.
        this.isOptionalAdapter = moshi.adapter(Boolean.TYPE, emptySet, "isOptional");
        this.typeAdapter = moshi.adapter(FormFieldType.class, emptySet, "type");
        // The qualifier annotations are read from the field declared above by its name.
        this.nullableBooleanAtForceOptionalBooleanAdapter = moshi.adapter(Boolean.class, Types.getFieldJsonQualifierAnnotations(FormField_CheckboxJsonAdapter.class, "nullableBooleanAtForceOptionalBooleanAdapter"), "value");
    }

    @Override
    public FormField.Checkbox fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String key = null;
        String label = null;
        Boolean isOptional = null;
        String patternLabel = null;
        FormFieldType type = null;
        Boolean value = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index != 4) {
                                    if (index == 5) {
                                        // The qualified adapter's result is stored as is, null
                                        // included, with no required check afterwards.
                                        value = this.nullableBooleanAtForceOptionalBooleanAdapter.fromJson(reader);
                                    }
                                } else if ((type = this.typeAdapter.fromJson(reader)) == null) {
                                    throw Util.unexpectedNull("type", "type", reader);
                                }
                            } else {
                                // patternLabel shares the label adapter, since both are nullable
                                // Strings, and no null check follows.
                                patternLabel = this.labelAdapter.fromJson(reader);
                            }
                        } else if ((isOptional = this.isOptionalAdapter.fromJson(reader)) == null) {
                            throw Util.unexpectedNull("isOptional", "optional", reader);
                        }
                    } else {
                        label = this.labelAdapter.fromJson(reader);
                    }
                } else if ((key = this.keyAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("key", "key", reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Required fields are checked in the order key, isOptional, type, so the first one missing
        // is the one reported.
        if (key == null) {
            throw Util.missingProperty("key", "key", reader);
        } else if (isOptional == null) {
            throw Util.missingProperty("isOptional", "optional", reader);
        } else if (type != null) {
            return new FormField.Checkbox(key, label, isOptional.booleanValue(), patternLabel, type, value);
        } else {
            throw Util.missingProperty("type", "type", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, FormField.Checkbox checkbox) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(checkbox, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("key");
        this.keyAdapter.toJson(writer, checkbox.getKey());
        writer.name("label");
        this.labelAdapter.toJson(writer, checkbox.getLabel());
        writer.name("optional");
        this.isOptionalAdapter.toJson(writer, Boolean.valueOf(checkbox.isOptional()));
        writer.name("patternLabel");
        // The label adapter is reused here for patternLabel, mirroring the way it was read.
        this.labelAdapter.toJson(writer, checkbox.getPatternLabel());
        writer.name("type");
        this.typeAdapter.toJson(writer, checkbox.getType());
        writer.name("value");
        // The value is written through the same qualified adapter used for reading, so both
        // directions follow the qualifier's rules.
        this.nullableBooleanAtForceOptionalBooleanAdapter.toJson(writer, checkbox.getValue());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(FormField.Checkbox)";
    }
}
