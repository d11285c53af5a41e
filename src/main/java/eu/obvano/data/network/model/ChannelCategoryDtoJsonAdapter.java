/*
 * Converts between JSON objects and ChannelCategoryDto for Moshi. fromJson reads known keys in any
 * order, skips unknown ones, and records in a bit mask which of the three optional properties
 * (description, image, order) actually appeared. When all three are present, it calls the ordinary
 * constructor. Otherwise it reflectively calls, and caches, a seven-parameter constructor that
 * takes the same values plus the mask and a marker, and lets that constructor supply defaults.
 * toJson writes all five keys in one fixed order, using the same per-type adapters the Moshi
 * constructor fetched.
 */
package eu.obvano.data.network.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;

public final class ChannelCategoryDtoJsonAdapter extends JsonAdapter {
  /**
   * The position of each name here is the case number that selectName returns in fromJson, so
   * reordering the names means renumbering the switch; a name not in the list yields -1.
   */
  public final JsonReader.Options options =
      JsonReader.Options.of("channels_categories_description", "channels_categories_id",
      "channels_categories_image", "channels_categories_name", "order");

  /**
   * Serves both description and image. It is fetched for String exactly as stringAdapter is; the
   * only difference is that fromJson lets its null result through instead of throwing.
   */
  public final JsonAdapter<String> nullableStringAdapter;

  public final JsonAdapter<Long> longAdapter;

  public final JsonAdapter<String> stringAdapter;

  public final JsonAdapter<Integer> intAdapter;

  /**
   * Caches the reflective handle to the defaults constructor. It is volatile so a handle stored by
   * one thread is visible to others, and a race between threads can only repeat the lookup.
   */
  public volatile Constructor<ChannelCategoryDto> constructorRef;

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Each cleared bit marks a property read from JSON, at the bit index equal to its
      // constructor parameter index: bit 0 for description, bit 2 for image, bit 4 for order. Bits
      // still set tell the defaults constructor which parameters to replace.
      int mask = -1;
      // This 0 is what gets passed if order never appears; its bit then stays set, so the defaults
      // constructor substitutes its own value for it.
      Integer order = 0;
      String name = null;
      String description = null;
      String image = null;
      Long id = null;
      reader.beginObject();
      for (;;) {
        if (!reader.hasNext()) {
          break;
        }
        // A key that appears twice simply overwrites the earlier value.
        switch (reader.selectName(this.options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            // A JSON null is accepted here and still clears bit 0, so an explicit null is kept
            // rather than replaced by a default.
            description = this.nullableStringAdapter.fromJson(reader);
            mask &= -2;
            break;
          case 1:
            // id and name are required and have no mask bit. An explicit null fails here with
            // unexpectedNull, while an absent key fails only after the object ends, with
            // missingProperty.
            Long idValue = this.longAdapter.fromJson(reader);
            if (idValue == null) {
              throw Util.unexpectedNull("id", "channels_categories_id", reader);
            }
            id = idValue;
            break;
          case 2:
            image = this.nullableStringAdapter.fromJson(reader);
            mask &= -5L;
            break;
          case 3:
            String nameValue = this.stringAdapter.fromJson(reader);
            if (nameValue == null) {
              throw Util.unexpectedNull("name", "channels_categories_name", reader);
            }
            name = nameValue;
            break;
          case 4:
            Integer orderValue = this.intAdapter.fromJson(reader);
            if (orderValue == null) {
              throw Util.unexpectedNull("order", "order", reader);
            }
            order = orderValue;
            // -17 clears bit 4, whose value is 16, marking order as read.
            mask &= -17L;
            break;
          default:
        }
      }
      reader.endObject();
      // -22: description, image and order were all read, so no default values are needed
      if (mask == -22) {
        if (id == null) {
          throw Util.missingProperty("id", "channels_categories_id", reader);
        }
        long l = id.longValue();
        if (name == null) {
          throw Util.missingProperty("name", "channels_categories_name", reader);
        }
        int i = order;
        ChannelCategoryDto dto = new ChannelCategoryDto(description, l, image, name, i);
        return dto;
      }
      // Some properties are missing: use the synthetic constructor that fills in defaults by mask
      Constructor<ChannelCategoryDto> localConstructor = this.constructorRef;
      if (localConstructor == null) {
        Class<ChannelCategoryDto> dtoClass = ChannelCategoryDto.class;
        // The five property types come first, then the int mask, then the marker type. This must
        // match the defaults constructor's signature exactly, or getDeclaredConstructor throws
        // NoSuchMethodException.
        Class[] parameterTypes = new Class[7];
        parameterTypes[0] = String.class;
        parameterTypes[1] = Long.TYPE;
        parameterTypes[2] = String.class;
        parameterTypes[3] = String.class;
        parameterTypes[4] = Integer.TYPE;
        parameterTypes[5] = Integer.TYPE;
        Class markerClass = Util.DEFAULT_CONSTRUCTOR_MARKER;
        parameterTypes[6] = markerClass;
        localConstructor = dtoClass.getDeclaredConstructor(parameterTypes);
        this.constructorRef = localConstructor;
        Intrinsics.checkNotNullExpressionValue(localConstructor, "ChannelCategoryDto::class.java.getDeclaredConstructor(String::class.java,\n          Long::class.javaPrimitiveType, String::class.java, String::class.java,\n          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,\n          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }");
      }
      // id and name are checked again here because the checks above run only on the all-present
      // path.
      Object[] args = new Object[7];
      args[0] = description;
      if (id == null) {
        throw Util.missingProperty("id", "channels_categories_id", reader);
      }
      args[1] = id.longValue();
      args[2] = image;
      if (name == null) {
        throw Util.missingProperty("name", "channels_categories_name", reader);
      }
      args[3] = name;
      // order holds the 0 placeholder when absent. args[5] carries the mask, so the constructor
      // knows which of description, image and order to default.
      args[4] = order;
      args[5] = mask;
      // The marker slot is always null; its type serves only to select the defaults constructor's
      // signature.
      args[6] = null;
      ChannelCategoryDto result = localConstructor.newInstance(args);
      Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInstance(\n          description,\n          id ?: throw Util.missingProperty(\"id\", \"channels_categories_id\", reader),\n          image,\n          name ?: throw Util.missingProperty(\"name\", \"channels_categories_name\", reader),\n          order,\n          mask0,\n          /* DefaultConstructorMarker */ null\n      )");
      return result;
    } catch (Throwable thrown) {
      // The reflective lookup and newInstance throw checked exceptions that fromJson does not
      // declare. They pass through rethrow unchanged, so an exception from inside the constructor
      // reaches the caller still wrapped in InvocationTargetException.
      throw rethrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    ChannelCategoryDto value_ = (ChannelCategoryDto) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value throws NullPointerException here, so nullable values need this adapter wrapped
    // with nullSafe.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    // All five keys are written in one fixed order; description and image are handed to the writer
    // even when they are null.
    writer.beginObject();
    writer.name("channels_categories_description");
    this.nullableStringAdapter.toJson(writer, value_.getDescription());
    writer.name("channels_categories_id");
    JsonAdapter<Long> idAdapter = this.longAdapter;
    // The primitive long id is boxed for the shared Long adapter.
    idAdapter.toJson(writer, value_.getId()); writer.name("channels_categories_image");
    this.nullableStringAdapter.toJson(writer, value_.getImage());
    writer.name("channels_categories_name");
    this.stringAdapter.toJson(writer, value_.getName());
    writer.name("order");
    this.intAdapter.toJson(writer, value_.getOrder());
    writer.endObject();
  }

  @Override
  public String toString() {
    String str = "GeneratedJsonAdapter(ChannelCategoryDto)";
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }

  /**
   * Four adapters cover five properties: the String adapter fetched under the name description is
   * reused for image.
   */
  public ChannelCategoryDtoJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Class<String> descriptionType = String.class;
    EmptySet annotations = EmptySet.INSTANCE;
    String propertyName = "description";
    JsonAdapter<String> descriptionAdapter = moshi.adapter(descriptionType, annotations, propertyName);
    nullableStringAdapter = descriptionAdapter;
    Class<Long> idType = Long.TYPE;
    annotations = EmptySet.INSTANCE;
    propertyName = "id";
    JsonAdapter<Long> idAdapter = moshi.adapter(idType, annotations, propertyName);
    longAdapter = idAdapter;
    Class<String> nameType = String.class;
    annotations = EmptySet.INSTANCE;
    propertyName = "name";
    JsonAdapter<String> nameAdapter = moshi.adapter(nameType, annotations, propertyName);
    stringAdapter = nameAdapter;
    Class<Integer> orderType = Integer.TYPE;
    annotations = EmptySet.INSTANCE;
    propertyName = "order";
    JsonAdapter<Integer> orderAdapter = moshi.adapter(orderType, annotations, propertyName);
    intAdapter = orderAdapter;
  }

  // Rethrows any throwable, checked ones included, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
