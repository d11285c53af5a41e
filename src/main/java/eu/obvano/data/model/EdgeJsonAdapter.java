package eu.obvano.data.model;

import cd.Intrinsics;

import gi.EmptySet;

import java.util.Objects;

import lg.JsonAdapter;
import lg.JsonWriter;
import lg.Moshi;
import lg.JsonReader;

import ng.Util;

/**
 * Reads Edge objects; edges_id and edges_url must be present and non-null, while
 * edges_speed_check_url is optional.
 */
public final class EdgeJsonAdapter extends JsonAdapter<Edge> {
    public final JsonAdapter<Long> longAdapter;
    public final JsonReader.Options options = JsonReader.Options.of("edges_id", "edges_speed_check_url", "edges_url");
    public final JsonAdapter<String> speedCheckUrlAdapter;
    public final JsonAdapter<String> urlAdapter;

    public EdgeJsonAdapter(Moshi moshi) {
        Intrinsics.g(moshi, "moshi");
        EmptySet emptySet = EmptySet.INSTANCE;
        // A primitive long adapter, so a JSON null for edges_id is reported rather than becoming
        // 0.
        this.longAdapter = moshi.adapter(Long.TYPE, emptySet, "id");
        // The two string adapters are kept separate because url rejects null while speedCheckUrl
        // accepts it.
        this.speedCheckUrlAdapter = moshi.adapter(String.class, emptySet, "speedCheckUrl");
        this.urlAdapter = moshi.adapter(String.class, emptySet, "url");
    }

    @Override
    public Edge fromJson(JsonReader reader) {
        Intrinsics.g(reader, "reader");
        reader.b();
        Long id = null;
        String speedCheckUrl = null;
        String url = null;
        while (reader.f()) {
            int index = reader.w(this.options);
            if (index != -1) {
                if (index == 0) {
                    id = this.longAdapter.fromJson(reader);
                    if (id == null) {
                        throw Util.n("id", "edges_id", reader);
                    }
                } else if (index == 1) {
                    // May legitimately be null; no check is made here.
                    speedCheckUrl = this.speedCheckUrlAdapter.fromJson(reader);
                } else if (index == 2 && (url = this.urlAdapter.fromJson(reader)) == null) {
                    throw Util.n("url", "edges_url", reader);
                }
            } else {
                reader.y();
                reader.V();
            }
        }
        reader.d();
        // Missing keys are reported in field order, with id checked first.
        if (id == null) {
            throw Util.g("id", "edges_id", reader);
        } else if (url != null) {
            return new Edge(id.longValue(), speedCheckUrl, url);
        } else {
            throw Util.g("url", "edges_url", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Edge value) {
        Intrinsics.g(writer, "writer");
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.b();
        writer.g("edges_id");
        this.longAdapter.toJson(writer, Long.valueOf(value.id));
        writer.g("edges_speed_check_url");
        this.speedCheckUrlAdapter.toJson(writer, value.speedCheckUrl);
        writer.g("edges_url");
        this.urlAdapter.toJson(writer, value.url);
        writer.f();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Edge)";
    }
}
