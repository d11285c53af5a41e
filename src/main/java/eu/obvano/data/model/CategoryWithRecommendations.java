/*
 * Immutable pair of one category and its list of recommendation rows, with equality, hashing and
 * text form all computed from both fields. The annotation asks Moshi to generate the JSON adapter
 * for this class.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CategoryWithRecommendations {
    public final Category category;
    public final List<RecommendationRow> rows;

    public CategoryWithRecommendations(Category category, List<RecommendationRow> rows) {
        this.category = category;
        this.rows = rows;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryWithRecommendations)) {
            return false;
        }
        CategoryWithRecommendations categoryWithRecommendations = (CategoryWithRecommendations) obj;
        if (!Intrinsics.areEqual(this.category, categoryWithRecommendations.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rows, categoryWithRecommendations.rows)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes as category times 31 plus rows, for example 2 and 5 give
        // 67, so values that are equal by equals get the same hash; both fields must be non-null
        // here.
        return this.rows.hashCode() + (this.category.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CategoryWithRecommendations(category=");
        builder.append(this.category);
        builder.append(", rows=");
        return builder.append(this.rows).append(')').toString();
    }
}
