/*
 * Converts CategoryWithRecommendations to and from a JSON object with the keys "category" and
 * "rows", passing each value to an adapter obtained from Moshi at construction. Reading walks the
 * object's names, keeps the last value seen for each known key, and skips any other name together
 * with its value. Once the object closes, both values must be present or a missing-property error
 * is thrown. Writing emits both keys in a fixed order.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

public final class CategoryWithRecommendationsJsonAdapter extends JsonAdapter<CategoryWithRecommendations> {
    public final JsonAdapter<Category> categoryAdapter;
    /**
     * selectName returns 0 for "category", 1 for "rows" and -1 for any other name.
     */
    public final JsonReader.Options options = JsonReader.Options.of("category", "rows");
    public final JsonAdapter<List<RecommendationRow>> rowsAdapter;

    public CategoryWithRecommendationsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.categoryAdapter = moshi.adapter(Category.class, emptySet, "category");
        // The rows adapter is looked up by the parameterized type List<RecommendationRow>, so
        // Moshi knows the element type to decode.
        this.rowsAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecommendationRow.class), emptySet, "rows");
    }

    @Override
    public CategoryWithRecommendations fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Category category = null;
        List<RecommendationRow> list = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    // An explicit JSON null for either key fails here at once, while an absent key
                    // fails only after endObject.
                    if (index == 1 && (list = this.rowsAdapter.fromJson(reader)) == null) {
                        throw Util.unexpectedNull("rows", "rows", reader);
                    }
                } else if ((category = this.categoryAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("category", "category", reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // category is checked first, so an object missing both keys reports category.
        if (category == null) {
            throw Util.missingProperty("category", "category", reader);
        } else if (list != null) {
            return new CategoryWithRecommendations(category, list);
        } else {
            throw Util.missingProperty("rows", "rows", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, CategoryWithRecommendations value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Only non-null values are accepted; wrapping the adapter with nullSafe() makes it write
        // JSON null instead.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("category");
        this.categoryAdapter.toJson(writer, value.category);
        writer.name("rows");
        this.rowsAdapter.toJson(writer, value.rows);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(CategoryWithRecommendations)";
    }
}
