package eu.obvano.data.model;

import cd.e_2;

import gi.w_2;

import java.lang.reflect.Constructor;
import java.util.Objects;

import lg.c0_2;
import lg.g0_2;
import lg.t_2;
import lg.y_2;

import ng.b_2;

import rg.c_2;
import rg.h_2;

/**
 * Moshi JSON adapter for WidevineProxyBody. Three properties use different JSON names: deviceHash
 * is "devices_hash", edgeId is "edges_id" and profileId is "profiles_id".
 */
public final class WidevineProxyBodyJsonAdapter extends t_2 {
  public final y_2.a_2 options;

  public final t_2<String> audioLanguageAdapter;

  public final t_2<Integer> bitrateAdapter;

  public final t_2<String> deviceHashAdapter;

  public final t_2<Long> edgeIdAdapter;

  public final t_2<Boolean> isPreviewAdapter;

  public final t_2<Long> remoteChannelUnicastIdAdapter;

  /**
   * Volatile so other threads see the cached constructor. A race only repeats the same lookup.
   */
  public volatile Constructor<WidevineProxyBody> constructorCache;

  public WidevineProxyBodyJsonAdapter(g0_2 moshi) {
    super();
    e_2.g(moshi, "moshi");
    // The index of each name here is the case number in the read switch, so reordering this list
    // breaks decoding.
    y_2.a_2 options = y_2.a_2.a("audioLanguage", "bitrate", "devices_hash", "devices_identification", "edges_id", "preview", "offset", "profiles_id", "rawLicense", "remoteChannelsUnicastId", "subtitleLanguage", "timestamp", "version");
    this.options = options;
    w_2 noAnnotations = w_2.b;
    // One adapter per distinct type is shared. audioLanguageAdapter also decodes subtitleLanguage,
    // deviceHashAdapter decodes every required String, and edgeIdAdapter decodes every required
    // long.
    t_2<String> jsonAdapter = moshi.d(String.class, noAnnotations, "audioLanguage");
    this.audioLanguageAdapter = jsonAdapter;
    t_2<Integer> bitrateJsonAdapter = moshi.d(Integer.TYPE, noAnnotations, "bitrate");
    this.bitrateAdapter = bitrateJsonAdapter;
    t_2<String> deviceHashJsonAdapter = moshi.d(String.class, noAnnotations, "deviceHash");
    this.deviceHashAdapter = deviceHashJsonAdapter;
    t_2<Long> edgeIdJsonAdapter = moshi.d(Long.TYPE, noAnnotations, "edgeId");
    this.edgeIdAdapter = edgeIdJsonAdapter;
    t_2<Boolean> isPreviewJsonAdapter = moshi.d(Boolean.TYPE, noAnnotations, "isPreview");
    this.isPreviewAdapter = isPreviewJsonAdapter;
    // Long.class rather than Long.TYPE keeps this adapter nullable, so remoteChannelUnicastId and
    // timestamp may be JSON null.
    t_2<Long> remoteChannelUnicastIdJsonAdapter = moshi.d(Long.class, noAnnotations, "remoteChannelUnicastId");
    this.remoteChannelUnicastIdAdapter = remoteChannelUnicastIdJsonAdapter;
  }

  @Override
  public Object b(y_2 reader) {
    try {
      e_2.g(reader, "reader");
      // The 0 is only a placeholder. While bit 0x2 of mask0 stays set, the constructor ignores it
      // and applies the property's default.
      Integer bitrate = 0;
      reader.b();
      // Each property with a default has a bit that is cleared once it is read: 0x1 audioLanguage,
      // 0x2 bitrate, 0x200 remoteChannelUnicastId, 0x400 subtitleLanguage, 0x800 timestamp.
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
      while (reader.f()) {
        switch (reader.w(options)) {
          case -1:
            // An unknown name and its value are both skipped, so extra fields never fail decoding.
            reader.y();
            reader.V();
            break;
          case 0:
            audioLanguage = audioLanguageAdapter.b(reader);
            mask0 &= ~0x1;
            break;
          case 1:
            bitrate = bitrateAdapter.b(reader);
            if (bitrate == null) {
              // An explicit JSON null for a required property fails here. An absent property fails
              // after the loop with a different error.
              throw b_2.n("bitrate", "bitrate", reader);
            }
            mask0 &= ~0x2;
            break;
          case 2:
            deviceHash = deviceHashAdapter.b(reader);
            if (deviceHash == null) {
              throw b_2.n("deviceHash", "devices_hash", reader);
            }
            break;
          case 3:
            deviceIdentification = deviceHashAdapter.b(reader);
            if (deviceIdentification == null) {
              throw b_2.n("deviceIdentification", "devices_identification", reader);
            }
            break;
          case 4:
            edgeId = edgeIdAdapter.b(reader);
            if (edgeId == null) {
              throw b_2.n("edgeId", "edges_id", reader);
            }
            break;
          case 5:
            isPreview = isPreviewAdapter.b(reader);
            if (isPreview == null) {
              throw b_2.n("isPreview", "preview", reader);
            }
            break;
          case 6:
            offset = edgeIdAdapter.b(reader);
            if (offset == null) {
              throw b_2.n("offset", "offset", reader);
            }
            break;
          case 7:
            profileId = edgeIdAdapter.b(reader);
            if (profileId == null) {
              throw b_2.n("profileId", "profiles_id", reader);
            }
            break;
          case 8:
            rawLicense = deviceHashAdapter.b(reader);
            if (rawLicense == null) {
              throw b_2.n("rawLicense", "rawLicense", reader);
            }
            break;
          case 9:
            remoteChannelUnicastId = remoteChannelUnicastIdAdapter.b(reader);
            mask0 &= ~0x200;
            break;
          case 10:
            subtitleLanguage = audioLanguageAdapter.b(reader);
            mask0 &= ~0x400;
            break;
          case 11:
            timestamp = remoteChannelUnicastIdAdapter.b(reader);
            mask0 &= ~0x800;
            break;
          case 12:
            version = deviceHashAdapter.b(reader);
            if (version == null) {
              throw b_2.n("version", "version", reader);
            }
            break;
        }
      }
      reader.d();
      // Every property with a default value was present, so the primary constructor can be used.
      if (mask0 == -3588) {
        if (deviceHash == null) {
          throw b_2.g("deviceHash", "devices_hash", reader);
        } else if (deviceIdentification == null) {
          throw b_2.g("deviceIdentification", "devices_identification", reader);
        } else if (edgeId == null) {
          throw b_2.g("edgeId", "edges_id", reader);
        } else if (isPreview == null) {
          throw b_2.g("isPreview", "preview", reader);
        } else if (offset == null) {
          throw b_2.g("offset", "offset", reader);
        } else if (profileId == null) {
          throw b_2.g("profileId", "profiles_id", reader);
        } else if (rawLicense == null) {
          throw b_2.g("rawLicense", "rawLicense", reader);
        } else if (version == null) {
          throw b_2.g("version", "version", reader);
        }
        return new WidevineProxyBody(audioLanguage, bitrate.intValue(), deviceHash, deviceIdentification, edgeId.longValue(), isPreview.booleanValue(), offset.longValue(), profileId.longValue(), rawLicense, remoteChannelUnicastId, subtitleLanguage, timestamp, version);
      }
      // The cached constructor is the synthetic defaults constructor. It takes all 13 properties,
      // then the mask and a marker argument. Its parameter types must match the property types
      // exactly, or the lookup throws.
      Constructor<WidevineProxyBody> localConstructor = this.constructorCache;
      if (localConstructor == null) {
        localConstructor = WidevineProxyBody.class.getDeclaredConstructor(String.class, Integer.TYPE, String.class, String.class, Long.TYPE, Boolean.TYPE, Long.TYPE, Long.TYPE, String.class, Long.class, String.class, Long.class, String.class, Integer.TYPE, b_2.c);
        this.constructorCache = localConstructor;
        e_2.e(localConstructor, "WidevineProxyBody::class.java.getDeclaredConstructor(String::class.java,\n          Int::class.javaPrimitiveType, String::class.java, String::class.java,\n          Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,\n          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,\n          Long::class.javaObjectType, String::class.java, Long::class.javaObjectType,\n          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {\n          this.constructorRef = it }");
      }
      Object[] args = new Object[15];
      args[0] = audioLanguage;
      args[1] = bitrate;
      if (deviceHash == null) {
        throw b_2.g("deviceHash", "devices_hash", reader);
      }
      args[2] = deviceHash;
      if (deviceIdentification == null) {
        throw b_2.g("deviceIdentification", "devices_identification", reader);
      }
      args[3] = deviceIdentification;
      if (edgeId == null) {
        throw b_2.g("edgeId", "edges_id", reader);
      }
      args[4] = edgeId;
      if (isPreview == null) {
        throw b_2.g("isPreview", "preview", reader);
      }
      args[5] = isPreview;
      if (offset == null) {
        throw b_2.g("offset", "offset", reader);
      }
      args[6] = offset;
      if (profileId == null) {
        throw b_2.g("profileId", "profiles_id", reader);
      }
      args[7] = profileId;
      if (rawLicense == null) {
        throw b_2.g("rawLicense", "rawLicense", reader);
      }
      args[8] = rawLicense;
      args[9] = remoteChannelUnicastId;
      args[10] = subtitleLanguage;
      args[11] = timestamp;
      if (version == null) {
        throw b_2.g("version", "version", reader);
      }
      args[12] = version;
      // Bits still set in the mask tell the constructor which arguments to replace with defaults.
      args[13] = mask0;
      args[14] = null;
      WidevineProxyBody newInstance = localConstructor.newInstance(args);
      e_2.e(newInstance, "localConstructor.newInstance(\n          audioLanguage,\n          bitrate,\n          deviceHash ?: throw Util.missingProperty(\"deviceHash\", \"devices_hash\", reader),\n          deviceIdentification ?: throw Util.missingProperty(\"deviceIdentification\",\n              \"devices_identification\", reader),\n          edgeId ?: throw Util.missingProperty(\"edgeId\", \"edges_id\", reader),\n          isPreview ?: throw Util.missingProperty(\"isPreview\", \"preview\", reader),\n          offset ?: throw Util.missingProperty(\"offset\", \"offset\", reader),\n          profileId ?: throw Util.missingProperty(\"profileId\", \"profiles_id\", reader),\n          rawLicense ?: throw Util.missingProperty(\"rawLicense\", \"rawLicense\", reader),\n          remoteChannelUnicastId,\n          subtitleLanguage,\n          timestamp,\n          version ?: throw Util.missingProperty(\"version\", \"version\", reader),\n          mask0,\n          /* DefaultConstructorMarker */ null\n      )");
      return newInstance;
    } catch (Throwable thrown) {
      // Reflection and missing-property errors propagate unchanged, without wrapping.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void e(c0_2 writer, Object value) {
    WidevineProxyBody body = (WidevineProxyBody) value;
    e_2.g(writer, "writer");
    // A null body is rejected, because this adapter always writes an object.
    Objects.requireNonNull(body, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.b();
    // Properties are written under the same JSON names they are read from, so a written body
    // decodes back through b().
    writer.g("audioLanguage");
    audioLanguageAdapter.e(writer, body.audioLanguage);
    writer.g("bitrate");
    // These helpers write the value with the given adapter, then the next property name.
    c_2.a(body.bitrate, bitrateAdapter, writer, "devices_hash");
    deviceHashAdapter.e(writer, body.deviceHash);
    writer.g("devices_identification");
    deviceHashAdapter.e(writer, body.deviceIdentification);
    writer.g("edges_id");
    rg.e_2.a(body.edgeId, edgeIdAdapter, writer, "preview");
    h_2.a(body.isPreview, isPreviewAdapter, writer, "offset");
    rg.e_2.a(body.offset, edgeIdAdapter, writer, "profiles_id");
    rg.e_2.a(body.profileId, edgeIdAdapter, writer, "rawLicense");
    deviceHashAdapter.e(writer, body.rawLicense);
    writer.g("remoteChannelsUnicastId");
    // remoteChannelUnicastId, subtitleLanguage and timestamp go through nullable adapters and may
    // be written as JSON null.
    remoteChannelUnicastIdAdapter.e(writer, body.remoteChannelUnicastId);
    writer.g("subtitleLanguage");
    audioLanguageAdapter.e(writer, body.subtitleLanguage);
    writer.g("timestamp");
    remoteChannelUnicastIdAdapter.e(writer, body.timestamp);
    writer.g("version");
    deviceHashAdapter.e(writer, body.version);
    writer.f();
  }

  @Override
  public String toString() {
    e_2.e("GeneratedJsonAdapter(WidevineProxyBody)", "StringBuilder(capacity).\u2026builderAction).toString()");
    return "GeneratedJsonAdapter(WidevineProxyBody)";
  }

  // Rethrows checked reflection exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
