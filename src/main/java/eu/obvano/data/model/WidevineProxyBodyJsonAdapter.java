/*
 * Converts between JSON objects and WidevineProxyBody instances for Moshi. The constructor obtains
 * one delegate adapter per Java type from the supplied Moshi, and fromJson and toJson reuse them
 * by type rather than by property; for example, deviceHashAdapter handles every required string.
 * fromJson gathers the thirteen known keys into locals and records in a bit mask which optional
 * properties were read. It then either calls the thirteen-argument constructor directly or calls a
 * defaults constructor found by reflection, which is cached in constructorCache after first use.
 * toJson writes every property back under the same JSON keys that fromJson accepts.
 */
package eu.obvano.data.model;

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

public final class WidevineProxyBodyJsonAdapter extends JsonAdapter {
  /**
   * Key table whose positions must match the case numbers in fromJson: selectName returns the
   * index of a matching key, such as 4 for edges_id, or -1 for any other key.
   */
  public final JsonReader.Options options;

  /**
   * Shared by audioLanguage and subtitleLanguage; fromJson stores its results without a null
   * check, so a JSON null stays null.
   */
  public final JsonAdapter<String> audioLanguageAdapter;

  /**
   * Serves the primitive int bitrate; fromJson still rejects a null result, because the
   * constructor needs an int.
   */
  public final JsonAdapter<Integer> bitrateAdapter;

  /**
   * Shared by the four strings that must not be null: devices_hash, devices_identification,
   * rawLicense and version.
   */
  public final JsonAdapter<String> deviceHashAdapter;

  /**
   * Shared by edges_id, offset and profiles_id, each of which feeds a primitive long parameter and
   * is rejected when null.
   */
  public final JsonAdapter<Long> edgeIdAdapter;

  public final JsonAdapter<Boolean> isPreviewAdapter;

  /**
   * Boxed Long adapter shared by remoteChannelsUnicastId and timestamp, both of which may be left
   * null.
   */
  public final JsonAdapter<Long> remoteChannelUnicastIdAdapter;

  /**
   * Set on first need. Because it is volatile, a reference stored by one thread is visible to
   * others, and a thread that still sees null simply looks the constructor up again.
   */
  public volatile Constructor<WidevineProxyBody> constructorCache;

  public WidevineProxyBodyJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Order matters: index 0 is audioLanguage and index 12 is version, matching the switch cases
    // and the mask bits below.
    JsonReader.Options options = JsonReader.Options.of("audioLanguage", "bitrate", "devices_hash", "devices_identification", "edges_id", "preview", "offset", "profiles_id", "rawLicense", "remoteChannelsUnicastId", "subtitleLanguage", "timestamp", "version");
    this.options = options;
    // No qualifier annotations are requested, so each lookup asks Moshi for the adapter of the
    // bare type.
    EmptySet noAnnotations = EmptySet.INSTANCE;
    JsonAdapter<String> jsonAdapter = moshi.adapter(String.class, noAnnotations, "audioLanguage");
    this.audioLanguageAdapter = jsonAdapter;
    JsonAdapter<Integer> bitrateJsonAdapter = moshi.adapter(Integer.TYPE, noAnnotations, "bitrate");
    this.bitrateAdapter = bitrateJsonAdapter;
    JsonAdapter<String> deviceHashJsonAdapter = moshi.adapter(String.class, noAnnotations, "deviceHash");
    this.deviceHashAdapter = deviceHashJsonAdapter;
    JsonAdapter<Long> edgeIdJsonAdapter = moshi.adapter(Long.TYPE, noAnnotations, "edgeId");
    this.edgeIdAdapter = edgeIdJsonAdapter;
    JsonAdapter<Boolean> isPreviewJsonAdapter = moshi.adapter(Boolean.TYPE, noAnnotations, "isPreview");
    this.isPreviewAdapter = isPreviewJsonAdapter;
    JsonAdapter<Long> remoteChannelUnicastIdJsonAdapter = moshi.adapter(Long.class, noAnnotations, "remoteChannelUnicastId");
    this.remoteChannelUnicastIdAdapter = remoteChannelUnicastIdJsonAdapter;
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Placeholder for the primitive int slot of the defaults constructor. When bitrate is absent
      // its mask bit stays set, and null could not be passed to an int parameter by reflection.
      Integer bitrate = 0;
      reader.beginObject();
      // Starts with every bit set. Reading an optional property clears the bit at its key's
      // position in options: bit 0 for audioLanguage, bit 1 for bitrate, then bits 9, 10 and 11.
      int mask0 = -1;
      String audioLanguage = null;
      String deviceHash = null;
      String deviceIdentification = null;
      Long edgeId = null;
      Boolean isPreview = null;
      Long offset = null;
      Long profileId = null;
      String rawLicense = null;
      Long remoteChannelUnicastId = null;
      String subtitleLanguage = null;
      Long timestamp = null;
      String version = null;
      while (reader.hasNext()) {
        switch (reader.selectName(options)) {
          // Unknown keys are consumed together with their values, so extra fields do not fail the
          // parse.
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            audioLanguage = audioLanguageAdapter.fromJson(reader);
            mask0 &= ~0x1;
            break;
          case 1:
            bitrate = bitrateAdapter.fromJson(reader);
            if (bitrate == null) {
              throw Util.unexpectedNull("bitrate", "bitrate", reader);
            }
            mask0 &= ~0x2;
            break;
          case 2:
            // Required keys have no mask bit. A repeated key overwrites the earlier value, and an
            // explicit null fails at once with an unexpected-null error.
            deviceHash = deviceHashAdapter.fromJson(reader);
            if (deviceHash == null) {
              throw Util.unexpectedNull("deviceHash", "devices_hash", reader);
            }
            break;
          case 3:
            deviceIdentification = deviceHashAdapter.fromJson(reader);
            if (deviceIdentification == null) {
              throw Util.unexpectedNull("deviceIdentification", "devices_identification", reader);
            }
            break;
          case 4:
            edgeId = edgeIdAdapter.fromJson(reader);
            if (edgeId == null) {
              throw Util.unexpectedNull("edgeId", "edges_id", reader);
            }
            break;
          case 5:
            isPreview = isPreviewAdapter.fromJson(reader);
            if (isPreview == null) {
              throw Util.unexpectedNull("isPreview", "preview", reader);
            }
            break;
          case 6:
            offset = edgeIdAdapter.fromJson(reader);
            if (offset == null) {
              throw Util.unexpectedNull("offset", "offset", reader);
            }
            break;
          case 7:
            profileId = edgeIdAdapter.fromJson(reader);
            if (profileId == null) {
              throw Util.unexpectedNull("profileId", "profiles_id", reader);
            }
            break;
          case 8:
            rawLicense = deviceHashAdapter.fromJson(reader);
            if (rawLicense == null) {
              throw Util.unexpectedNull("rawLicense", "rawLicense", reader);
            }
            break;
          case 9:
            remoteChannelUnicastId = remoteChannelUnicastIdAdapter.fromJson(reader);
            // Clears bit 9 (0x200) even when the value read is null, so an explicit null is kept
            // rather than replaced by a default.
            mask0 &= ~0x200;
            break;
          case 10:
            subtitleLanguage = audioLanguageAdapter.fromJson(reader);
            mask0 &= ~0x400;
            break;
          case 11:
            // timestamp uses the boxed Long adapter, so a null is accepted; it clears bit 11
            // (0x800).
            timestamp = remoteChannelUnicastIdAdapter.fromJson(reader);
            mask0 &= ~0x800;
            break;
          case 12:
            version = deviceHashAdapter.fromJson(reader);
            if (version == null) {
              throw Util.unexpectedNull("version", "version", reader);
            }
            break;
        }
      }
      // A required property still null after the object closes was absent from the JSON, which is
      // reported as missing rather than as an unexpected null.
      reader.endObject();
      // Every property with a default value was present, so the primary constructor can be used.
      if (mask0 == -3588) {
        if (deviceHash == null) {
          throw Util.missingProperty("deviceHash", "devices_hash", reader);
        } else if (deviceIdentification == null) {
          throw Util.missingProperty("deviceIdentification", "devices_identification", reader);
        } else if (edgeId == null) {
          throw Util.missingProperty("edgeId", "edges_id", reader);
        } else if (isPreview == null) {
          throw Util.missingProperty("isPreview", "preview", reader);
        } else if (offset == null) {
          throw Util.missingProperty("offset", "offset", reader);
        } else if (profileId == null) {
          throw Util.missingProperty("profileId", "profiles_id", reader);
        } else if (rawLicense == null) {
          throw Util.missingProperty("rawLicense", "rawLicense", reader);
        } else if (version == null) {
          throw Util.missingProperty("version", "version", reader);
        }
        // Unboxing is done here. The checks above make edgeId, isPreview, offset and profileId
        // non-null, and in this branch bitrate was read.
        return new WidevineProxyBody(audioLanguage, bitrate.intValue(), deviceHash, deviceIdentification, edgeId.longValue(), isPreview.booleanValue(), offset.longValue(), profileId.longValue(), rawLicense, remoteChannelUnicastId, subtitleLanguage, timestamp, version);
      }
      Constructor<WidevineProxyBody> localConstructor = this.constructorCache;
      if (localConstructor == null) {
        // The parameter list is the thirteen property types followed by the int mask and the
        // marker type. If it does not match a constructor of the model class, this lookup throws
        // NoSuchMethodException.
        localConstructor = WidevineProxyBody.class.getDeclaredConstructor(String.class, Integer.TYPE, String.class, String.class, Long.TYPE, Boolean.TYPE, Long.TYPE, Long.TYPE, String.class, Long.class, String.class, Long.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorCache = localConstructor;
        Intrinsics.checkNotNullExpressionValue(localConstructor, "WidevineProxyBody::class.java.getDeclaredConstructor(String::class.java,\n          Int::class.javaPrimitiveType, String::class.java, String::class.java,\n          Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,\n          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,\n          Long::class.javaObjectType, String::class.java, Long::class.javaObjectType,\n          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {\n          this.constructorRef = it }");
      }
      // Fifteen slots: the thirteen properties in options order, then the mask and a null marker.
      Object[] args = new Object[15];
      args[0] = audioLanguage;
      args[1] = bitrate;
      // These repeat the required-property checks in the same order, so the first missing property
      // is reported whichever path runs.
      if (deviceHash == null) {
        throw Util.missingProperty("deviceHash", "devices_hash", reader);
      }
      args[2] = deviceHash;
      if (deviceIdentification == null) {
        throw Util.missingProperty("deviceIdentification", "devices_identification", reader);
      }
      args[3] = deviceIdentification;
      if (edgeId == null) {
        throw Util.missingProperty("edgeId", "edges_id", reader);
      }
      args[4] = edgeId;
      if (isPreview == null) {
        throw Util.missingProperty("isPreview", "preview", reader);
      }
      args[5] = isPreview;
      if (offset == null) {
        throw Util.missingProperty("offset", "offset", reader);
      }
      args[6] = offset;
      if (profileId == null) {
        throw Util.missingProperty("profileId", "profiles_id", reader);
      }
      args[7] = profileId;
      if (rawLicense == null) {
        throw Util.missingProperty("rawLicense", "rawLicense", reader);
      }
      args[8] = rawLicense;
      args[9] = remoteChannelUnicastId;
      args[10] = subtitleLanguage;
      args[11] = timestamp;
      if (version == null) {
        throw Util.missingProperty("version", "version", reader);
      }
      args[12] = version;
      // Set bits mark optional properties absent from the JSON; for example, an object without
      // subtitleLanguage leaves 0x400 set.
      args[13] = mask0;
      args[14] = null;
      // The boxed Integer, Long and Boolean values in args unbox into the primitive parameters
      // during the reflective call.
      WidevineProxyBody newInstance = localConstructor.newInstance(args);
      Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInstance(\n          audioLanguage,\n          bitrate,\n          deviceHash ?: throw Util.missingProperty(\"deviceHash\", \"devices_hash\", reader),\n          deviceIdentification ?: throw Util.missingProperty(\"deviceIdentification\",\n              \"devices_identification\", reader),\n          edgeId ?: throw Util.missingProperty(\"edgeId\", \"edges_id\", reader),\n          isPreview ?: throw Util.missingProperty(\"isPreview\", \"preview\", reader),\n          offset ?: throw Util.missingProperty(\"offset\", \"offset\", reader),\n          profileId ?: throw Util.missingProperty(\"profileId\", \"profiles_id\", reader),\n          rawLicense ?: throw Util.missingProperty(\"rawLicense\", \"rawLicense\", reader),\n          remoteChannelUnicastId,\n          subtitleLanguage,\n          timestamp,\n          version ?: throw Util.missingProperty(\"version\", \"version\", reader),\n          mask0,\n          /* DefaultConstructorMarker */ null\n      )");
      return newInstance;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    // The cast runs first, so a value of another type fails with ClassCastException, while null
    // passes the cast and is then rejected by requireNonNull.
    WidevineProxyBody body = (WidevineProxyBody) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(body, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    // Keys are written in options order and with the same JSON spellings, such as devices_hash and
    // remoteChannelsUnicastId, so the output can be read back by fromJson.
    writer.name("audioLanguage");
    audioLanguageAdapter.toJson(writer, body.getAudioLanguage());
    writer.name("bitrate");
    // These helpers write the value with the given adapter, then the next property name.
    bitrateAdapter.toJson(writer, body.getBitrate()); writer.name("devices_hash");
    deviceHashAdapter.toJson(writer, body.getDeviceHash());
    writer.name("devices_identification");
    deviceHashAdapter.toJson(writer, body.getDeviceIdentification());
    writer.name("edges_id");
    edgeIdAdapter.toJson(writer, body.getEdgeId()); writer.name("preview");
    isPreviewAdapter.toJson(writer, body.isPreview()); writer.name("offset");
    edgeIdAdapter.toJson(writer, body.getOffset()); writer.name("profiles_id");
    edgeIdAdapter.toJson(writer, body.getProfileId()); writer.name("rawLicense");
    deviceHashAdapter.toJson(writer, body.getRawLicense());
    writer.name("remoteChannelsUnicastId");
    // Nullable properties reach their adapters as null. Whether the writer then emits null or
    // drops the name follows its serializeNulls setting.
    remoteChannelUnicastIdAdapter.toJson(writer, body.getRemoteChannelUnicastId());
    writer.name("subtitleLanguage");
    audioLanguageAdapter.toJson(writer, body.getSubtitleLanguage());
    writer.name("timestamp");
    remoteChannelUnicastIdAdapter.toJson(writer, body.getTimestamp());
    writer.name("version");
    deviceHashAdapter.toJson(writer, body.getVersion());
    writer.endObject();
  }

  @Override
  public String toString() {
    // The check is applied to a constant string and cannot fail.
    Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(WidevineProxyBody)", "StringBuilder(capacity).\u2026builderAction).toString()");
    return "GeneratedJsonAdapter(WidevineProxyBody)";
  }

  // Rethrows checked reflection exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is rethrown unchanged; the
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
