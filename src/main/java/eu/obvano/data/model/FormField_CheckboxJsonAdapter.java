package eu.obvano.data.model;

import cd.Intrinsics;

import eu.obvano.data.network.utils.ForceOptionalBoolean;

import gi.EmptySet;

import java.util.Objects;

import lg.JsonAdapter;
import lg.JsonWriter;
import lg.Moshi;
import lg.JsonReader;
import lg.Types;

import ng.Util;

import rg.FormFieldType;

/**
 * Reads FormField.Checkbox; key, optional and type are required, while label, patternLabel and
 * value may be null.
 */
public final class FormField_CheckboxJsonAdapter extends JsonAdapter<FormField.Checkbox> {

    /**
     * The qualifier on this field selects the Boolean adapter for "value"; renaming the field
     * breaks the lookup in the constructor.
     */
    @ForceOptionalBoolean
    private final JsonAdapter<Boolean> nullableBooleanAtForceOptionalBooleanAdapter;
    public final JsonAdapter<Boolean> isOptionalAdapter;
    public final JsonAdapter<String> keyAdapter;
    public final JsonAdapter<String> labelAdapter;
    /**
     * Index order: key 0, label 1, optional 2, patternLabel 3, type 4, value 5.
     */
    public final JsonReader.Options options = JsonReader.Options.of("key", "label", "optional", "patternLabel", "type", "value");
    public final JsonAdapter<FormFieldType> typeAdapter;

    public FormField_CheckboxJsonAdapter(Moshi moshi) {
        Intrinsics.g(moshi, "moshi");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.keyAdapter = moshi.adapter(String.class, emptySet, "key");
        this.labelAdapter = moshi.adapter(String.class, emptySet, "label");
        // Primitive boolean, so a JSON null for "optional" is rejected.
        this.isOptionalAdapter = moshi.adapter(Boolean.TYPE, emptySet, "isOptional");
        this.typeAdapter = moshi.adapter(FormFieldType.class, emptySet, "type");
        // The qualifier annotations are read from the field declared above by its name.
        this.nullableBooleanAtForceOptionalBooleanAdapter = moshi.adapter(Boolean.class, Types.getFieldJsonQualifierAnnotations(FormField_CheckboxJsonAdapter.class, "nullableBooleanAtForceOptionalBooleanAdapter"), "value");
    }

    @Override
    public FormField.Checkbox fromJson(JsonReader reader) {
        Intrinsics.g(reader, "reader");
        reader.b();
        String key = null;
        String label = null;
        Boolean isOptional = null;
        String patternLabel = null;
        FormFieldType type = null;
        Boolean value = null;
        while (reader.f()) {
            int index = reader.w(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index != 4) {
                                    if (index == 5) {
                                        // No null check, as value is nullable.
                                        value = this.nullableBooleanAtForceOptionalBooleanAdapter.fromJson(reader);
                                    }
                                } else if ((type = this.typeAdapter.fromJson(reader)) == null) {
                                    throw Util.n("type", "type", reader);
                                }
                            } else {
                                // patternLabel reuses the nullable label adapter because both are
                                // optional strings.
                                patternLabel = this.labelAdapter.fromJson(reader);
                            }
                        } else if ((isOptional = this.isOptionalAdapter.fromJson(reader)) == null) {
                            throw Util.n("isOptional", "optional", reader);
                        }
                    } else {
                        label = this.labelAdapter.fromJson(reader);
                    }
                } else if ((key = this.keyAdapter.fromJson(reader)) == null) {
                    throw Util.n("key", "key", reader);
                }
            } else {
                reader.y();
                reader.V();
            }
        }
        reader.d();
        // Required fields are checked in the order key, optional, type.
        if (key == null) {
            throw Util.g("key", "key", reader);
        } else if (isOptional == null) {
            throw Util.g("isOptional", "optional", reader);
        } else if (type != null) {
            return new FormField.Checkbox(key, label, isOptional.booleanValue(), patternLabel, type, value);
        } else {
            throw Util.g("type", "type", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, FormField.Checkbox checkbox) {
        Intrinsics.g(writer, "writer");
        Objects.requireNonNull(checkbox, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.b();
        writer.g("key");
        this.keyAdapter.toJson(writer, checkbox.key2);
        writer.g("label");
        this.labelAdapter.toJson(writer, checkbox.label);
        writer.g("optional");
        this.isOptionalAdapter.toJson(writer, Boolean.valueOf(checkbox.isOptional));
        writer.g("patternLabel");
        this.labelAdapter.toJson(writer, checkbox.patternLabel);
        writer.g("type");
        this.typeAdapter.toJson(writer, checkbox.type2);
        writer.g("value");
        // value is written through the qualified adapter, keeping it symmetric with reading.
        this.nullableBooleanAtForceOptionalBooleanAdapter.toJson(writer, checkbox.value2);
        writer.f();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(FormField.Checkbox)";
    }
}
