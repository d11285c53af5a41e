package eu.obvano.data.network.model;

import cd.Intrinsics;

import gi.EmptySet;

import java.util.Objects;

import lg.JsonAdapter;
import lg.JsonReader;
import lg.JsonWriter;
import lg.Moshi;

import ng.Util;

import rg.JsonWriterHelper;

/**
 * Generated Moshi adapter for GenreDto. Both genres_id and genres_name must be present and
 * non-null.
 */
public final class GenreDtoJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    public final JsonAdapter<Long> idAdapter;
    public final JsonAdapter<String> nameAdapter;

    @Override
    public Object fromJson(JsonReader reader) {
        Intrinsics.g(reader, "reader");

        reader.b();
        Long id = null;
        String name = null;
        while (true) {
            if (!reader.f()) {
                break;
            }

            // Case indices follow the order in Options.of("genres_id", "genres_name"). A key that
            // matches neither is skipped with its value.
            switch (reader.w(this.options)) {
                case -1:
                    reader.y();
                    reader.V();
                    break;
                case 0:
                    id = this.idAdapter.fromJson(reader);
                    // An explicit JSON null fails immediately. A missing key is caught after the
                    // object ends.
                    if (id == null) {
                        throw Util.n("id", "genres_id", reader);
                    }
                    break;
                case 1:
                    name = this.nameAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.n("name", "genres_name", reader);
                    }
                    break;
            }
        }
        reader.d();
        if (id == null) {
            throw Util.g("id", "genres_id", reader);
        }
        long idValue = id;
        if (name == null) {
            throw Util.g("name", "genres_name", reader);
        }
        return new GenreDto(idValue, name);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) {
        GenreDto genreDTO = (GenreDto) obj;
        Intrinsics.g(jsonWriter, "writer");
        Objects.requireNonNull(genreDTO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.b();
        jsonWriter.g("genres_id");
        // Writes the id and then the "genres_name" key, leaving the name value for the next line.
        JsonWriterHelper.writeLongThenName(genreDTO.id, this.idAdapter, jsonWriter, "genres_name");
        this.nameAdapter.toJson(jsonWriter, genreDTO.name);
        jsonWriter.f();
    }

    @Override
    public String toString() {
        String result;
        // Capacity 32 is the exact length of "GeneratedJsonAdapter(GenreDto)".
        StringBuilder builder = new StringBuilder(32);
        builder.append("GeneratedJsonAdapter(");
        builder.append("GenreDto");
        builder.append(')');
        result = builder.toString();
        Intrinsics.e(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    public GenreDtoJsonAdapter(Moshi moshi) {
        Intrinsics.g(moshi, "moshi");
        this.options = JsonReader.Options.of("genres_id", "genres_name");
        // Requested as primitive long, so a null value is reported rather than boxed.
        this.idAdapter = moshi.adapter(Long.TYPE, EmptySet.b, "id");
        this.nameAdapter = moshi.adapter(String.class, EmptySet.b, "name");
    }
}
