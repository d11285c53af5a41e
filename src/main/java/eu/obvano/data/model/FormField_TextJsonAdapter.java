/*
 * Converts FormField.Text to and from a JSON object with eight names. Apart from key, optional and
 * type, every property is a nullable string converted with the shared String adapter. fromJson
 * records in a bit mask whether must_equal appeared. If it did, fromJson calls the regular
 * constructor. If not, it reflectively looks up and caches the Kotlin constructor that takes a
 * default mask, so that mustEqualKey gets its declared default. Any throwable, including
 * reflective checked exceptions, leaves fromJson unchanged through sneakyThrow.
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
import java.lang.reflect.Constructor;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class FormField_TextJsonAdapter extends JsonAdapter<FormField.Text> {
  /**
   * Indices: key 0, label 1, optional 2, must_equal 3, pattern 4, patternLabel 5, type 6, value 7.
   * Index 3 is also the bit that fromJson clears in its mask.
   */
  public final JsonReader.Options options;

  public final JsonAdapter<String> keyAdapter;

  public final JsonAdapter<String> labelAdapter;

  public final JsonAdapter<Boolean> optionalAdapter;

  public final JsonAdapter<FormFieldType> typeAdapter;

  /**
   * Stays null until a parse without must_equal first needs the defaulting constructor. Being
   * volatile, it makes a stored constructor visible to other threads; threads that race on the
   * first lookup each store an equivalent Constructor.
   */
  public volatile Constructor<FormField.Text> constructorCache;

  public FormField_TextJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The JSON name "must_equal" maps to the property mustEqualKey; every other name matches its
    // property.
    JsonReader.Options of = JsonReader.Options.of("key", "label", "optional", "must_equal",
        "pattern", "patternLabel", "type", "value");
    this.options = of;
    Set<Annotation> emptySet = EmptySet.INSTANCE;
    JsonAdapter<String> adapter = moshi.adapter(String.class, emptySet, "key");
    this.keyAdapter = adapter;
    JsonAdapter<String> adapter2 = moshi.adapter(String.class, emptySet, "label");
    this.labelAdapter = adapter2;
    JsonAdapter<Boolean> adapter3 = moshi.adapter(Boolean.TYPE, emptySet, "isOptional");
    this.optionalAdapter = adapter3;
    JsonAdapter<FormFieldType> adapter4 = moshi.adapter(FormFieldType.class, emptySet, "type");
    this.typeAdapter = adapter4;
  }

  public void toJson(JsonWriter writer, FormField.Text value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.beginObject();
    writer.name("key");
    this.keyAdapter.toJson(writer, value_.getKey());
    writer.name("label");
    this.labelAdapter.toJson(writer, value_.getLabel());
    writer.name("optional");
    // The boolean is boxed for the Boolean adapter. The "must_equal" name at the end of this line
    // pairs with the mustEqualKey written next.
    this.optionalAdapter.toJson(writer, value_.isOptional()); writer.name("must_equal");
    this.labelAdapter.toJson(writer, value_.getMustEqualKey());
    writer.name("pattern");
    this.labelAdapter.toJson(writer, value_.getPattern());
    writer.name("patternLabel");
    this.labelAdapter.toJson(writer, value_.getPatternLabel());
    writer.name("type");
    this.typeAdapter.toJson(writer, value_.getType());
    writer.name("value");
    this.labelAdapter.toJson(writer, value_.getValue());
    writer.endObject();
  }

  @Override
  public FormField.Text fromJson(JsonReader reader) throws IOException {
    // The try covers the whole body so that checked reflection exceptions can escape through
    // sneakyThrow without being declared.
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // All 32 bits set means every parameter that has a default uses it; clearing a bit marks
      // that parameter as supplied from JSON.
      int mask0 = -1;
      reader.beginObject();
      String key = null;
      String label = null;
      Boolean isOptional = null;
      String mustEqualKey = null;
      String pattern = null;
      String patternLabel = null;
      FormFieldType type = null;
      String value = null;
      while(reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          // Unknown names are skipped with their values to keep the reader aligned.
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            key = this.keyAdapter.fromJson(reader);
            // An explicit null for key, optional or type fails at once; absence is checked after
            // the loop.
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
            mustEqualKey = this.labelAdapter.fromJson(reader);
            // 0xFFFFFFF7 is -1 with bit 3 cleared (low byte 11110111), matching mustEqualKey's
            // position 3 in the constructor arguments. The bit is cleared even when the JSON value
            // is null, so "must_equal": null counts as supplied and yields a null mustEqualKey.
            mask0 &= 0xFFFFFFF7;
            break;
          case 4:
            pattern = this.labelAdapter.fromJson(reader);
            break;
          case 5:
            patternLabel = this.labelAdapter.fromJson(reader);
            break;
          case 6:
            type = this.typeAdapter.fromJson(reader);
            if (type == null) {
              throw Util.unexpectedNull("type", "type", reader);
            }
            break;
          case 7:
            value = this.labelAdapter.fromJson(reader);
            break;
          default:
            break;
        }
      }
      reader.endObject();

      // The mask can only be -1 or 0xFFFFFFF7. Equality means must_equal was read and every
      // argument is known, so the plain constructor is used.
      if (mask0 == 0xFFFFFFF7) {
        if (key == null) {
          throw Util.missingProperty("key", "key", reader);
        } else if (isOptional == null) {
          throw Util.missingProperty("isOptional", "optional", reader);
        } else if (type == null) {
          throw Util.missingProperty("type", "type", reader);
        } else {
          return new FormField.Text(key, label, isOptional.booleanValue(), mustEqualKey,
              pattern, patternLabel, type, value);
        }
      } else {
        Constructor<FormField.Text> localConstructor = this.constructorCache;
        if (localConstructor == null) {
          // The parameters are the eight properties followed by an int mask and a
          // DefaultConstructorMarker, the shape Kotlin generates for constructors with default
          // arguments. The lookup throws NoSuchMethodException if no such constructor exists.
          localConstructor = FormField.Text.class.getDeclaredConstructor(String.class, String.class,
              Boolean.TYPE, String.class, String.class, String.class, FormFieldType.class,
              String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
          this.constructorCache = localConstructor;
          Intrinsics.checkNotNullExpressionValue(localConstructor, "FormField.Text::class.java.getDeclaredConstructor(String::class.java, String::class.java,\n          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,\n          String::class.java, FormFieldType::class.java, String::class.java,\n          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {\n          this.constructorRef = it }");
        }

        // Ten slots: the eight properties, then the mask, then the marker.
        Object[] objects = new Object[10];
        // The required checks are interleaved with filling the array, but they still report key
        // first, then optional, then type.
        if (key == null) {
          throw Util.missingProperty("key", "key", reader);
        }

        objects[0] = key;
        objects[1] = label;
        if (isOptional == null) {
          throw Util.missingProperty("isOptional", "optional", reader);
        }

        // The primitive boolean is boxed into the array; reflection unboxes it for the boolean
        // parameter.
        objects[2] = isOptional.booleanValue();
        objects[3] = mustEqualKey;
        objects[4] = pattern;
        objects[5] = patternLabel;
        if (type == null) {
          throw Util.missingProperty("type", "type", reader);
        }

        objects[6] = type;
        objects[7] = value;
        // This branch runs only when must_equal was absent, so mask0 is -1 here, and bit 3 tells
        // the constructor to use mustEqualKey's default.
        objects[8] = mask0;
        // The marker parameter only tells this constructor apart from the others, and null is
        // passed for it.
        objects[9] = null;
        // Any exception thrown by the constructor arrives wrapped in InvocationTargetException,
        // and the catch below rethrows it still wrapped.
        FormField.Text instance = localConstructor.newInstance(objects);
        Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInstance(\n          key ?: throw Util.missingProperty(\"key\", \"key\", reader),\n          label,\n          isOptional ?: throw Util.missingProperty(\"isOptional\", \"optional\", reader),\n          mustEqualKey,\n          pattern,\n          patternLabel,\n          type ?: throw Util.missingProperty(\"type\", \"type\", reader),\n          value__,\n          mask0,\n          /* DefaultConstructorMarker */ null\n      )");
        return instance;
      }
    } catch (Throwable thrown) {
      // IOException, JsonDataException and reflective exceptions all propagate with their original
      // type. The method's RuntimeException return type lets the call be written as a throw
      // statement.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String toString() {
    // Yields "GeneratedJsonAdapter(FormField.Text)".
    StringBuilder result = new StringBuilder("GeneratedJsonAdapter(");
    result.append("FormField.Text").append(')');
    String value = result.toString();
    Intrinsics.checkNotNullExpressionValue(value, "StringBuilder(capacity).…builderAction).toString()");
    return value;
  }

  // Rethrows any throwable, including checked reflection exceptions, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as is,
    // without wrapping.
    throw (T) thrown;
  }
}
