/*
 * Reads and writes GenreDto as a JSON object with genres_id and genres_name keys. fromJson
 * collects both values in one pass and skips unknown keys. It builds the instance only after the
 * object closes, so both keys are required and neither may be JSON null. toJson writes them back
 * in the same order, and the constructor fills options and the two delegate adapters that both
 * methods use.
 */
package eu.obvano.data.network.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class GenreDtoJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    public final JsonAdapter<Long> idAdapter;
    public final JsonAdapter<String> nameAdapter;

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();
        // null marks a key not yet seen; if a key repeats, the later value replaces the earlier
        // one.
        Long id = null;
        String name = null;
        while (true) {
            if (!reader.hasNext()) {
                break;
            }

            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = this.idAdapter.fromJson(reader);
                    // A JSON null fails immediately with unexpectedNull, naming the property and
                    // its key; a missing key is caught after the loop with missingProperty
                    // instead.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "genres_id", reader);
                    }
                    break;
                case 1:
                    name = this.nameAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.unexpectedNull("name", "genres_name", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        if (id == null) {
            throw Util.missingProperty("id", "genres_id", reader);
        }
        // Unboxed because the GenreDto constructor takes a primitive long.
        long idValue = id;
        if (name == null) {
            throw Util.missingProperty("name", "genres_name", reader);
        }
        return new GenreDto(idValue, name);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        GenreDto genreDTO = (GenreDto) obj;
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Checked before beginObject, so a null value throws without writing a partial object.
        Objects.requireNonNull(genreDTO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("genres_id");
        this.idAdapter.toJson(jsonWriter, genreDTO.id); jsonWriter.name("genres_name");
        this.nameAdapter.toJson(jsonWriter, genreDTO.name);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        String result;
        StringBuilder builder = new StringBuilder(32);
        builder.append("GeneratedJsonAdapter(");
        builder.append("GenreDto");
        builder.append(')');
        result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    public GenreDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order here sets the indices: genres_id is case 0 and genres_name is case 1 in
        // fromJson.
        this.options = JsonReader.Options.of("genres_id", "genres_name");
        this.idAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "id");
        this.nameAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
    }
}
