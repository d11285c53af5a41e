/*
 * Converts between QrCodeData and a JSON object whose only recognised key is login_qr_token.
 * fromJson skips every other key and requires that token to be present and non-null. toJson writes
 * exactly that one key.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class QrCodeDataJsonAdapter extends JsonAdapter<QrCodeData> {
  public final JsonReader.Options options;

  public final JsonAdapter<String> stringAdapter;

  public QrCodeDataJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    this.options = JsonReader.Options.of("login_qr_token");
    this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "token");
  }

  @Override
  public String toString() {
    Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(QrCodeData)", "StringBuilder(capacity).\u2026builderAction).toString()");
    return "GeneratedJsonAdapter(QrCodeData)";
  }

  @Override
  public QrCodeData fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String token = null;
    while (reader.hasNext()) {
      int selectName = reader.selectName(this.options);
      if (selectName != -1) {
        // Index 0 is the only option. If the key appears twice, the later value wins. An explicit
        // JSON null fails immediately instead of waiting for the end of the object.
        if (selectName == 0 && (token = this.stringAdapter.fromJson(reader)) == null) {
          throw Util.unexpectedNull("token", "login_qr_token", reader);
        }
      } else {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // After the whole object has been consumed, a token that is still null can only mean the key
    // never appeared. That case is reported as missingProperty.
    if (token != null) {
      return new QrCodeData(token);
    }
    throw Util.missingProperty("token", "login_qr_token", reader);
  }

  @Override
  public void toJson(JsonWriter writer, QrCodeData qrCodeData) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null QrCodeData fails here at once; callers that need to write nullable values wrap the
    // adapter with nullSafe().
    Objects.requireNonNull(qrCodeData, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("login_qr_token");
    this.stringAdapter.toJson(writer, qrCodeData.token);
    writer.endObject();
  }
}
