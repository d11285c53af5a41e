package eu.obvano.data.model;

import cd.Intrinsics;

import gi.EmptySet;

import java.util.List;
import java.util.Objects;

import lg.JsonAdapter;
import lg.JsonWriter;
import lg.JsonReader;
import lg.Moshi;
import lg.Types;

import ng.Util;

/**
 * Reads and writes CategoryWithRecommendations as an object with the keys "category" and "rows",
 * both required and non-null.
 */
public final class CategoryWithRecommendationsJsonAdapter extends JsonAdapter<CategoryWithRecommendations> {
    public final JsonAdapter<Category> categoryAdapter;
    /**
     * The order of these names fixes the indexes matched in fromJson: 0 is category, 1 is rows.
     */
    public final JsonReader.Options options = JsonReader.Options.of("category", "rows");
    public final JsonAdapter<List<RecommendationRow>> rowsAdapter;

    public CategoryWithRecommendationsJsonAdapter(Moshi moshi) {
        Intrinsics.g(moshi, "moshi");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.categoryAdapter = moshi.adapter(Category.class, emptySet, "category");
        // The rows adapter is built for List<RecommendationRow>, so each element goes through the
        // RecommendationRow adapter.
        this.rowsAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecommendationRow.class), emptySet, "rows");
    }

    @Override
    public CategoryWithRecommendations fromJson(JsonReader reader) {
        Intrinsics.g(reader, "reader");
        reader.b();
        Category category = null;
        List<RecommendationRow> list = null;
        while (reader.f()) {
            int index = reader.w(this.options);
            if (index != -1) {
                if (index != 0) {
                    // An explicit JSON null for rows is rejected here rather than left to fail at
                    // construction.
                    if (index == 1 && (list = this.rowsAdapter.fromJson(reader)) == null) {
                        throw Util.n("rows", "rows", reader);
                    }
                } else if ((category = this.categoryAdapter.fromJson(reader)) == null) {
                    throw Util.n("category", "category", reader);
                }
            } else {
                // Unknown keys are skipped with their values, so extra server fields do not break
                // parsing.
                reader.y();
                reader.V();
            }
        }
        reader.d();
        // A key absent from the input leaves its local null, and that is reported as a missing
        // property.
        if (category == null) {
            throw Util.g("category", "category", reader);
        } else if (list != null) {
            return new CategoryWithRecommendations(category, list);
        } else {
            throw Util.g("rows", "rows", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, CategoryWithRecommendations value) {
        Intrinsics.g(writer, "writer");
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.b();
        writer.g("category");
        this.categoryAdapter.toJson(writer, value.category);
        writer.g("rows");
        this.rowsAdapter.toJson(writer, value.rows);
        writer.f();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(CategoryWithRecommendations)";
    }
}
