/*
 * Converts FormField.Date to and from a JSON object with the keys key, label, optional, type and
 * value. Each property goes through its own adapter, which Moshi supplies once in the constructor.
 * toJson always writes all five names in a fixed order. fromJson accepts them in any order and
 * skips unknown names. It rejects a null or absent key, optional or type, while label and value
 * may stay null.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import eu.obvano.data.model.FormFieldType;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Date;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class FormField_DateJsonAdapter extends JsonAdapter<FormField.Date> {
  /**
   * The order of names here fixes the index selectName returns (key 0 through value 4), and the
   * switch cases in fromJson depend on it, so reordering them means renumbering the cases.
   */
  public final JsonReader.Options options;

  public final JsonAdapter<String> keyAdapter;

  public final JsonAdapter<String> labelAdapter;

  public final JsonAdapter<Boolean> optionalAdapter;

  public final JsonAdapter<FormFieldType> typeAdapter;

  public final JsonAdapter<Date> valueAdapter;

  public FormField_DateJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("key", "label", "optional", "type", "value");
    this.options = of;
    Set<Annotation> emptySet = EmptySet.INSTANCE;
    JsonAdapter<String> adapter = moshi.adapter(String.class, emptySet, "key");
    this.keyAdapter = adapter;
    JsonAdapter<String> adapter2 = moshi.adapter(String.class, emptySet, "label");
    this.labelAdapter = adapter2;
    // Boolean.TYPE requests the primitive boolean adapter. The last argument names the Kotlin
    // property isOptional, while the JSON key stays "optional".
    JsonAdapter<Boolean> adapter3 = moshi.adapter(Boolean.TYPE, emptySet, "isOptional");
    this.optionalAdapter = adapter3;
    JsonAdapter<FormFieldType> adapter4 = moshi.adapter(FormFieldType.class, emptySet, "type");
    this.typeAdapter = adapter4;
    JsonAdapter<Date> adapter5 = moshi.adapter(Date.class, emptySet, "value");
    this.valueAdapter = adapter5;
  }

  public void toJson(JsonWriter writer, FormField.Date value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null object is refused rather than written as JSON null; a caller that needs null output
    // wraps this adapter with nullSafe().
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.beginObject();
    writer.name("key");
    this.keyAdapter.toJson(writer, value_.getKey());
    writer.name("label");
    this.labelAdapter.toJson(writer, value_.getLabel());
    writer.name("optional");
    // The boolean is boxed for the Boolean adapter; the "type" name written at the end of this
    // line pairs with the value written on the next line.
    this.optionalAdapter.toJson(writer, value_.isOptional()); writer.name("type");
    this.typeAdapter.toJson(writer, value_.getType());
    writer.name("value");
    this.valueAdapter.toJson(writer, value_.getValue());
    writer.endObject();
  }

  @Override
  public FormField.Date fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Every property starts as null so that, after the loop, a remaining null shows which required
    // property never appeared.
    String key = null;
    String label = null;
    Boolean isOptional = null;
    FormFieldType type = null;
    Date value = null;
    while(reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // -1 means the name is not in options; skipping both the name and its value keeps the
        // reader positioned at the next property.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          key = this.keyAdapter.fromJson(reader);
          // An explicit JSON null for a required property fails here with unexpectedNull, which is
          // a different error from the missingProperty raised after the loop when the name is
          // absent altogether.
          if (key == null) {
            throw Util.unexpectedNull("key", "key", reader);
          }
          break;
        case 1:
          // label and value take null without complaint and pass it to the constructor unchanged.
          label = this.labelAdapter.fromJson(reader);
          break;
        case 2:
          isOptional = this.optionalAdapter.fromJson(reader);
          if (isOptional == null) {
            throw Util.unexpectedNull("isOptional", "optional", reader);
          }
          break;
        case 3:
          type = this.typeAdapter.fromJson(reader);
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader);
          }
          break;
        case 4:
          value = this.valueAdapter.fromJson(reader);
          break;
        default:
          break;
      }
    }
    reader.endObject();

    // Required properties are checked in the order key, optional, type, so only the first missing
    // one is reported; for example {"label":"x"} fails on key.
    if (key == null) {
      throw Util.missingProperty("key", "key", reader);
    } else if (isOptional == null) {
      throw Util.missingProperty("isOptional", "optional", reader);
    } else if (type == null) {
      throw Util.missingProperty("type", "type", reader);
    } else {
      return new FormField.Date(key, label, isOptional.booleanValue(), type, value);
    }
  }

  @Override
  public String toString() {
    // Yields "GeneratedJsonAdapter(FormField.Date)" for logs and error messages.
    StringBuilder result = new StringBuilder("GeneratedJsonAdapter(");
    result.append("FormField.Date").append(')');
    String value = result.toString();
    Intrinsics.checkNotNullExpressionValue(value, "StringBuilder(capacity).…builderAction).toString()");
    return value;
  }
}
