/*
 * Converts FormField.Options to and from a JSON object with six names: key, label, optional,
 * options, type and value. There are only five adapters because label and value share the String
 * adapter. options is a list of FormOption converted through a parameterized List adapter.
 * fromJson reads the names in any order and skips unknown ones. It requires key, optional and type
 * to be present and non-null, and lets label, options and value be null.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import eu.obvano.data.model.FormFieldType;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class FormField_OptionsJsonAdapter extends JsonAdapter<FormField.Options> {
  /**
   * Indices follow this order: key 0, label 1, optional 2, options 3, type 4, value 5. Index 5 has
   * no adapter of its own, and fromJson's cases must match these numbers.
   */
  public final JsonReader.Options options;

  public final JsonAdapter<String> keyAdapter;

  public final JsonAdapter<String> labelAdapter;

  public final JsonAdapter<Boolean> optionalAdapter;

  public final JsonAdapter<List<FormOption>> optionsAdapter;

  public final JsonAdapter<FormFieldType> typeAdapter;

  public FormField_OptionsJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("key", "label", "optional", "options",
        "type", "value");
    this.options = of;
    Set<Annotation> emptySet = EmptySet.INSTANCE;
    JsonAdapter<String> adapter = moshi.adapter(String.class, emptySet, "key");
    this.keyAdapter = adapter;
    JsonAdapter<String> adapter2 = moshi.adapter(String.class, emptySet, "label");
    this.labelAdapter = adapter2;
    JsonAdapter<Boolean> adapter3 = moshi.adapter(Boolean.TYPE, emptySet, "isOptional");
    this.optionalAdapter = adapter3;
    // Types.newParameterizedType builds the List<FormOption> type so that Moshi returns a list
    // adapter. That adapter converts each element with the adapter Moshi resolves for FormOption.
    JsonAdapter<List<FormOption>> adapter4 = moshi.adapter(Types.newParameterizedType(List.class,
        FormOption.class), emptySet, "options");
    this.optionsAdapter = adapter4;
    JsonAdapter<FormFieldType> adapter5 = moshi.adapter(FormFieldType.class, emptySet, "type");
    this.typeAdapter = adapter5;
  }

  public void toJson(JsonWriter writer, FormField.Options value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Null objects are refused; nullable output needs nullSafe().
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.beginObject();
    writer.name("key");
    this.keyAdapter.toJson(writer, value_.getKey());
    writer.name("label");
    this.labelAdapter.toJson(writer, value_.getLabel());
    writer.name("optional");
    // isOptional is boxed for the Boolean adapter. The "options" name on this line is followed by
    // the list written on the next line.
    this.optionalAdapter.toJson(writer, value_.isOptional()); writer.name("options");
    this.optionsAdapter.toJson(writer, value_.getOptions());
    writer.name("type");
    this.typeAdapter.toJson(writer, value_.getType());
    writer.name("value");
    // value is a nullable String, so it is written with the same adapter as label.
    this.labelAdapter.toJson(writer, value_.getValue());
    writer.endObject();
  }

  @Override
  public FormField.Options fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String key = null;
    String label = null;
    Boolean isOptional = null;
    // formOptions has no null check, so a missing or null "options" reaches the constructor as
    // null.
    List<FormOption> formOptions = null;
    FormFieldType type = null;
    String value = null;
    while(reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          // Unknown names are skipped together with their values so that parsing continues at the
          // next property.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          key = this.keyAdapter.fromJson(reader);
          // An explicit null key fails immediately; an absent key is caught after the loop.
          if (key == null) {
            throw Util.unexpectedNull("key", "key", reader);
          }
          break;
        case 1:
          label = this.labelAdapter.fromJson(reader);
          break;
        case 2:
          isOptional = this.optionalAdapter.fromJson(reader);
          if (isOptional == null) {
            throw Util.unexpectedNull("isOptional", "optional", reader);
          }
          break;
        case 3:
          // The list adapter reads the whole JSON array; each element must be a valid FormOption
          // object, or the element adapter throws.
          formOptions = this.optionsAdapter.fromJson(reader);
          break;
        case 4:
          type = this.typeAdapter.fromJson(reader);
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader);
          }
          break;
        case 5:
          // Case 5 is "value", read with the shared String adapter.
          value = this.labelAdapter.fromJson(reader);
          break;
        default:
          break;
      }
    }
    reader.endObject();

    // The checks run in the order key, optional, type, and the first one missing is the one
    // reported.
    if (key == null) {
      throw Util.missingProperty("key", "key", reader);
    } else if (isOptional == null) {
      throw Util.missingProperty("isOptional", "optional", reader);
    } else if (type == null) {
      throw Util.missingProperty("type", "type", reader);
    } else {
      // label, formOptions and value are passed exactly as read, and any of them may be null.
      return new FormField.Options(key, label, isOptional.booleanValue(), formOptions, type,
          value);
    }
  }

  @Override
  public String toString() {
    // Yields "GeneratedJsonAdapter(FormField.Options)".
    StringBuilder result = new StringBuilder("GeneratedJsonAdapter(");
    result.append("FormField.Options").append(')');
    String value = result.toString();
    Intrinsics.checkNotNullExpressionValue(value, "StringBuilder(capacity).…builderAction).toString()");
    return value;
  }
}
