/*
 * Reads and writes CicoSubscription as a JSON object with one "status" key. Its value goes through
 * Moshi's adapter for Object, so status holds whatever that adapter builds, such as a map, list,
 * string, number or boolean. A missing status is not an error: fromJson then builds the
 * subscription with null. Any other keys are skipped.
 */
package eu.obvano.data.network.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

public final class CicoSubscriptionJsonAdapter extends JsonAdapter {
  public final JsonReader.Options options = JsonReader.Options.of("status");

  public final JsonAdapter<Object> objectAdapter;

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // This stays null if "status" never appears or is JSON null; a repeated key keeps its last
    // value.
    Object object = null;
    reader.beginObject();
    for (;;) {
      if (!reader.hasNext()) {
        break;
      }
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          object = this.objectAdapter.fromJson(reader);
          break;
        default:
      }
    }
    reader.endObject();
    CicoSubscription subscription = new CicoSubscription(object);
    return subscription;
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    CicoSubscription value_ = (CicoSubscription) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value throws NullPointerException here, so nullable values need this adapter wrapped
    // with nullSafe.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("status");
    // status is written even when null, through the same Object adapter that read it.
    this.objectAdapter.toJson(writer, value_.status);
    writer.endObject();
  }

  @Override
  public String toString() {
    String str = "GeneratedJsonAdapter(CicoSubscription)";
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }

  public CicoSubscriptionJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Asking for Object.class yields Moshi's general adapter, which on write picks a serializer by
    // the value's runtime class.
    Class<Object> objectClass = Object.class;
    EmptySet annotations = EmptySet.INSTANCE;
    String propertyName = "status";
    JsonAdapter<Object> statusAdapter = moshi.adapter(objectClass, annotations, propertyName);
    objectAdapter = statusAdapter;
  }
}
