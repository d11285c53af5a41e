/*
 * Reads and writes Provider objects as JSON objects with the keys color, image,
 * loginImageCenterCrop, name, mw, portal, api and vendor. fromJson reads the object once and keeps
 * each recognised value in a local. For each optional property it sees, it clears one bit in
 * mask0. The keys mw, portal, api and vendor must be present and non-null. If every optional key
 * appeared, the Provider constructor is called directly; otherwise a cached reflective constructor
 * takes mask0 and fills in the missing defaults. toJson writes all eight keys back in the same
 * fixed order.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import eu.obvano.data.network.utils.ColorHex;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

public final class ProviderJsonAdapter extends JsonAdapter<Provider> {
  /**
   * The position of each key in this list is the index that selectName returns, and the case
   * labels in fromJson depend on it. Adding or reordering keys means renumbering those cases.
   */
  public final JsonReader.Options options;

  /**
   * The constructor reads the qualifier annotations of this field by looking up its name as a
   * string, so renaming the field breaks that lookup.
   */
  @ColorHex
  private final JsonAdapter<Integer> nullableIntAtColorHexAdapter;

  public final JsonAdapter<String> stringAdapter;

  public final JsonAdapter<Boolean> booleanAdapter;

  public final JsonAdapter<String> urlAdapter;

  public final JsonAdapter<Long> longAdapter;

  /**
   * Filled lazily the first time an optional property is missing. volatile makes the cached
   * reference visible to other threads; if two threads race, the lookup simply runs twice.
   */
  public volatile Constructor<Provider> constructorRef;

  public ProviderJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options = JsonReader.Options.of("color", "image", "loginImageCenterCrop", "name", "mw", "portal",
        "api", "vendor");
    // Because the annotations come from the field, Moshi returns the adapter registered for
    // @ColorHex-qualified Integer rather than the plain Integer adapter.
    this.nullableIntAtColorHexAdapter = moshi.adapter(Integer.class,
        Types.getFieldJsonQualifierAnnotations(ProviderJsonAdapter.class, "nullableIntAtColorHexAdapter"), "color");
    EmptySet emptySet = EmptySet.INSTANCE;
    this.stringAdapter = moshi.adapter(String.class, emptySet, "image");
    this.booleanAdapter = moshi.adapter(Boolean.TYPE, emptySet, "isLoginImageCenterCropped");
    this.urlAdapter = moshi.adapter(String.class, emptySet, "mwUrl");
    this.longAdapter = moshi.adapter(Long.TYPE, emptySet, "portalId");
  }

  @Override
  public String toString() {
    Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(Provider)", "StringBuilder(capacity).\u2026builderAction).toString()");
    return "GeneratedJsonAdapter(Provider)";
  }

  @Override
  public Provider fromJson(JsonReader reader) throws IOException {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Starts as FALSE rather than null because the reflective path passes it to a primitive
      // boolean parameter, and null cannot be unboxed there. When the key is absent, bit 2 of
      // mask0 stays set and the constructor ignores this placeholder.
      Boolean isLoginImageCenterCropped = Boolean.FALSE;
      // Bit n stands for constructor parameter n (color 0, image 1, loginImageCenterCrop 2, name
      // 3). A bit that is still set means the key was absent and its default should be used.
      int mask0 = -1;
      Integer color = null;
      String image = null;
      String name = null;
      String mwUrl = null;
      Long portalId = null;
      String smsUrl = null;
      Long vendorId = null;
      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          // Unknown keys are skipped together with their values, so extra fields do not make
          // parsing fail.
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            // A JSON null is kept and still clears the bit, so an explicit null replaces the
            // default while an absent key does not.
            color = this.nullableIntAtColorHexAdapter.fromJson(reader);
            mask0 &= -2;
            break;
          case 1:
            image = this.stringAdapter.fromJson(reader);
            mask0 &= -3;
            break;
          case 2:
            isLoginImageCenterCropped = this.booleanAdapter.fromJson(reader);
            if (isLoginImageCenterCropped == null) {
              throw Util.unexpectedNull("isLoginImageCenterCropped", "loginImageCenterCrop", reader);
            }
            mask0 &= -5;
            break;
          case 3:
            name = this.stringAdapter.fromJson(reader);
            mask0 &= -9;
            break;
          // The required properties clear no bit; whether they are present is checked only after
          // the loop.
          case 4:
            mwUrl = this.urlAdapter.fromJson(reader);
            if (mwUrl == null) {
              throw Util.unexpectedNull("mwUrl", "mw", reader);
            }
            break;
          case 5:
            portalId = this.longAdapter.fromJson(reader);
            if (portalId == null) {
              throw Util.unexpectedNull("portalId", "portal", reader);
            }
            break;
          case 6:
            smsUrl = this.urlAdapter.fromJson(reader);
            if (smsUrl == null) {
              throw Util.unexpectedNull("smsUrl", "api", reader);
            }
            break;
          case 7:
            vendorId = this.longAdapter.fromJson(reader);
            if (vendorId == null) {
              throw Util.unexpectedNull("vendorId", "vendor", reader);
            }
            break;
          default:
            break;
        }
      }
      reader.endObject();
      Provider provider = null;
      // -16 is -1 with bits 0 to 3 cleared, meaning all four optional keys were seen. If, for
      // example, only name was missing, mask0 ends as -1 & -2 & -3 & -5 = -8 and the reflective
      // branch runs instead.
      if (mask0 == -16) {
        boolean booleanValue = isLoginImageCenterCropped.booleanValue();
        // These checks run after endObject, so an absent key is reported as missingProperty, while
        // an explicit null was already rejected as unexpectedNull.
        if (mwUrl == null) {
          throw Util.missingProperty("mwUrl", "mw", reader);
        }
        if (portalId == null) {
          throw Util.missingProperty("portalId", "portal", reader);
        }
        long longValue = portalId.longValue();
        if (smsUrl == null) {
          throw Util.missingProperty("smsUrl", "api", reader);
        }
        if (vendorId == null) {
          throw Util.missingProperty("vendorId", "vendor", reader);
        }
        provider = new Provider(color, image, booleanValue, name, mwUrl, longValue, smsUrl, vendorId.longValue());
      } else {
        // Some optional properties were absent, so the synthetic constructor fills in their defaults.
        Constructor<Provider> constructor = this.constructorRef;
        if (constructor == null) {
          Class<String> stringType = String.class;
          Class<Boolean> booleanType = Boolean.TYPE;
          Class<Long> longType = Long.TYPE;
          // The parameter list has to match the synthetic default-argument constructor exactly:
          // the eight property types, one int for mask0, then the marker type. Any mismatch makes
          // the lookup throw NoSuchMethodException, which leaves through rethrow$.
          constructor = Provider.class.getDeclaredConstructor(Integer.class, stringType, booleanType, stringType, stringType, longType, stringType, longType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
          this.constructorRef = constructor;
          Intrinsics.checkNotNullExpressionValue(constructor, "Provider::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,\n          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,\n          Long::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,\n          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {\n          this.constructorRef = it }");
        }
        // The ten slots hold the eight properties, then mask0, then the marker. Slots 2, 5 and 7
        // feed primitive parameters, so they must be non-null for reflection to unbox them.
        Object[] args = new Object[10];
        args[0] = color;
        args[1] = image;
        args[2] = isLoginImageCenterCropped;
        args[3] = name;
        if (mwUrl == null) {
          throw Util.missingProperty("mwUrl", "mw", reader);
        }
        args[4] = mwUrl;
        if (portalId == null) {
          throw Util.missingProperty("portalId", "portal", reader);
        }
        args[5] = Long.valueOf(portalId.longValue());
        if (smsUrl == null) {
          throw Util.missingProperty("smsUrl", "api", reader);
        }
        args[6] = smsUrl;
        if (vendorId == null) {
          throw Util.missingProperty("vendorId", "vendor", reader);
        }
        args[7] = Long.valueOf(vendorId.longValue());
        // For every bit of mask0 that is still set, the constructor replaces the matching slot
        // among 0 to 3 with its default.
        args[8] = Integer.valueOf(mask0);
        args[9] = null;
        // Failures inside the constructor arrive wrapped in InvocationTargetException. That
        // exception and the other checked reflective exceptions are rethrown unchanged by the
        // catch below.
        Provider newInstance = constructor.newInstance(args);
        Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInstance(\n          color,\n          image,\n          isLoginImageCenterCropped,\n          name,\n          mwUrl ?: throw Util.missingProperty(\"mwUrl\", \"mw\", reader),\n          portalId ?: throw Util.missingProperty(\"portalId\", \"portal\", reader),\n          smsUrl ?: throw Util.missingProperty(\"smsUrl\", \"api\", reader),\n          vendorId ?: throw Util.missingProperty(\"vendorId\", \"vendor\", reader),\n          mask0,\n          /* DefaultConstructorMarker */ null\n      )");
        provider = newInstance;
      }
      return provider;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public void toJson(JsonWriter writer, Provider provider) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(provider, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    // Null properties such as color or image are still handed to their adapters. Whether their
    // names are then written depends on the writer's serializeNulls setting.
    writer.beginObject();
    writer.name("color");
    this.nullableIntAtColorHexAdapter.toJson(writer, provider.getColor());
    writer.name("image");
    this.stringAdapter.toJson(writer, provider.getImage());
    writer.name("loginImageCenterCrop");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(provider.isLoginImageCenterCropped()));
    writer.name("name");
    this.stringAdapter.toJson(writer, provider.getName());
    writer.name("mw");
    this.urlAdapter.toJson(writer, provider.getMwUrl());
    writer.name("portal");
    this.longAdapter.toJson(writer, Long.valueOf(provider.getPortalId()));
    writer.name("api");
    this.urlAdapter.toJson(writer, provider.getSmsUrl());
    writer.name("vendor");
    this.longAdapter.toJson(writer, Long.valueOf(provider.getVendorId()));
    writer.endObject();
  }

  // Rethrows checked exceptions of the reflective calls without declaring them.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // T is erased, so this cast checks nothing and the throwable propagates with its original
    // type.
    throw (T) thrown;
  }
}
