/*
 * Reads and writes WidevineProxyResponse as a JSON object with a single rawLicense key, using the
 * String adapter obtained from Moshi in the constructor.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;

public final class WidevineProxyResponseJsonAdapter extends JsonAdapter {
  public final JsonReader.Options options;

  public final JsonAdapter<String> rawLicenseAdapter;

  public WidevineProxyResponseJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("rawLicense");
    this.options = options;
    JsonAdapter<String> jsonAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "rawLicense");
    this.rawLicenseAdapter = jsonAdapter;
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String rawLicense = null;
    // Any other key is skipped with its value, and if rawLicense appears twice the last value
    // wins.
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          rawLicense = rawLicenseAdapter.fromJson(reader);
          // An explicit JSON null is rejected here, separately from the absent-key case checked
          // after endObject.
          if (rawLicense == null) {
            throw Util.unexpectedNull("rawLicense", "rawLicense", reader);
          }
          break;
      }
    }
    reader.endObject();
    // Null here means the key never appeared; for example, parsing {} throws a missing-property
    // error.
    if (rawLicense == null) {
      throw Util.missingProperty("rawLicense", "rawLicense", reader);
    }
    return new WidevineProxyResponse(rawLicense);
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    // A value of another type fails the cast, while null reaches requireNonNull and throws
    // NullPointerException with the nullSafe hint.
    WidevineProxyResponse response = (WidevineProxyResponse) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(response, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("rawLicense");
    rawLicenseAdapter.toJson(writer, response.rawLicense);
    writer.endObject();
  }

  @Override
  public String toString() {
    Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(WidevineProxyResponse)", "StringBuilder(capacity).\u2026builderAction).toString()");
    return "GeneratedJsonAdapter(WidevineProxyResponse)";
  }
}
