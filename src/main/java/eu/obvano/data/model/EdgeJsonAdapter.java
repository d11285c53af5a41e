/*
 * Reads and writes Edge as a JSON object with the keys edges_id, edges_speed_check_url and
 * edges_url. Reading keeps the last value for each known key and skips unknown names. id and url
 * reject an explicit JSON null and must both be present once the object ends, while the
 * speed-check URL may be null or absent. Writing emits all three keys in order.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;

public final class EdgeJsonAdapter extends JsonAdapter<Edge> {
    public final JsonAdapter<Long> longAdapter;
    public final JsonReader.Options options = JsonReader.Options.of("edges_id", "edges_speed_check_url", "edges_url");
    public final JsonAdapter<String> speedCheckUrlAdapter;
    public final JsonAdapter<String> urlAdapter;

    public EdgeJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet emptySet = EmptySet.INSTANCE;
        // Edge stores id as a primitive long, so the primitive adapter is requested, and the boxed
        // result is unboxed when the Edge is built.
        this.longAdapter = moshi.adapter(Long.TYPE, emptySet, "id");
        // The two URLs get separate String adapters; only url is checked for null after reading.
        this.speedCheckUrlAdapter = moshi.adapter(String.class, emptySet, "speedCheckUrl");
        this.urlAdapter = moshi.adapter(String.class, emptySet, "url");
    }

    @Override
    public Edge fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Long id = null;
        String speedCheckUrl = null;
        String url = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // An explicit null fails here at once, while an absent key fails only after
                    // endObject.
                    id = this.longAdapter.fromJson(reader);
                    if (id == null) {
                        throw Util.unexpectedNull("id", "edges_id", reader);
                    }
                } else if (index == 1) {
                    // Stored as read, null included, because speedCheckUrl may be null.
                    speedCheckUrl = this.speedCheckUrlAdapter.fromJson(reader);
                } else if (index == 2 && (url = this.urlAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("url", "edges_url", reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // id is checked before url, so an object missing both reports id.
        if (id == null) {
            throw Util.missingProperty("id", "edges_id", reader);
        } else if (url != null) {
            return new Edge(id.longValue(), speedCheckUrl, url);
        } else {
            throw Util.missingProperty("url", "edges_url", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Edge value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("edges_id");
        // The primitive id is boxed to fit the Long adapter.
        this.longAdapter.toJson(writer, Long.valueOf(value.id));
        writer.name("edges_speed_check_url");
        this.speedCheckUrlAdapter.toJson(writer, value.speedCheckUrl);
        writer.name("edges_url");
        this.urlAdapter.toJson(writer, value.url);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Edge)";
    }
}
