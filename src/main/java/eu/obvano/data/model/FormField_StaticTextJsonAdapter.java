/*
 * Converts FormField.StaticText to and from a JSON object with key, label, type and value, and has
 * no optional flag. key and type must be present and non-null; label and value are nullable
 * strings that share the String adapter. toJson writes the names in a fixed order, while fromJson
 * reads them in any order and skips unknown names.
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
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class FormField_StaticTextJsonAdapter extends JsonAdapter<FormField.StaticText> {
  /**
   * Indices: key 0, label 1, type 2, value 3; the switch in fromJson uses these numbers.
   */
  public final JsonReader.Options options;

  public final JsonAdapter<String> keyAdapter;

  public final JsonAdapter<String> labelAdapter;

  /**
   * No Boolean adapter is needed because this form field has no optional flag.
   */
  public final JsonAdapter<FormFieldType> typeAdapter;

  public FormField_StaticTextJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("key", "label", "type", "value");
    this.options = of;
    Set<Annotation> emptySet = EmptySet.INSTANCE;
    JsonAdapter<String> adapter = moshi.adapter(String.class, emptySet, "key");
    this.keyAdapter = adapter;
    JsonAdapter<String> adapter2 = moshi.adapter(String.class, emptySet, "label");
    this.labelAdapter = adapter2;
    JsonAdapter<FormFieldType> adapter3 = moshi.adapter(FormFieldType.class, emptySet, "type");
    this.typeAdapter = adapter3;
  }

  public void toJson(JsonWriter writer, FormField.StaticText value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null object is refused; nullSafe() is the route for writing null.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.beginObject();
    writer.name("key");
    this.keyAdapter.toJson(writer, value_.getKey());
    writer.name("label");
    this.labelAdapter.toJson(writer, value_.getLabel());
    writer.name("type");
    this.typeAdapter.toJson(writer, value_.getType());
    writer.name("value");
    // value is written with the String adapter it shares with label.
    this.labelAdapter.toJson(writer, value_.getValue());
    writer.endObject();
  }

  @Override
  public FormField.StaticText fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String key = null;
    String label = null;
    FormFieldType type = null;
    String value = null;
    while(reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // A name outside options is skipped with its value, so an extra property such as
        // "optional" is ignored here.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          key = this.keyAdapter.fromJson(reader);
          // An explicit null key or type fails at once, before the rest of the object is read.
          if (key == null) {
            throw Util.unexpectedNull("key", "key", reader);
          }
          break;
        case 1:
          label = this.labelAdapter.fromJson(reader);
          break;
        case 2:
          type = this.typeAdapter.fromJson(reader);
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader);
          }
          break;
        case 3:
          // value may be null and is kept as read.
          value = this.labelAdapter.fromJson(reader);
          break;
        default:
          break;
      }
    }
    reader.endObject();

    // Only key and type are required; for example an object holding just those two yields a
    // StaticText with a null label and a null value.
    if (key == null) {
      throw Util.missingProperty("key", "key", reader);
    } else if (type == null) {
      throw Util.missingProperty("type", "type", reader);
    } else {
      return new FormField.StaticText(key, label, type, value);
    }
  }

  @Override
  public String toString() {
    // Yields "GeneratedJsonAdapter(FormField.StaticText)".
    StringBuilder result = new StringBuilder("GeneratedJsonAdapter(");
    result.append("FormField.StaticText").append(')');
    String value = result.toString();
    Intrinsics.checkNotNullExpressionValue(value, "StringBuilder(capacity).…builderAction).toString()");
    return value;
  }
}
