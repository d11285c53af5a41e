/*
 * Holds a named form section: a list of fields, the name (JSON "sectionName") and an int order. It
 * compares, hashes and prints by those three values. The fields list and the name must not be
 * null.
 */
package eu.obvano.data.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class FormSection {
    public final List<FormField> fields;
    public final String name;
    public final int order;

    /**
     * fields is stored as given, with no copy. The unchecked cast only narrows the wildcard
     * element type, so later changes to the caller's list show through this section.
     */
    public FormSection(List<? extends FormField> fields, @Json(name = "sectionName") String name, int order) {
        Intrinsics.checkNotNullParameter(fields, "fields");
        Intrinsics.checkNotNullParameter(name, "name");
        this.fields = (List<FormField>) fields;
        this.name = name;
        this.order = order;
    }

    public final FormSection copy(List<? extends FormField> fields, @Json(name = "sectionName") String name, int order) {
        Intrinsics.checkNotNullParameter(fields, "fields");
        Intrinsics.checkNotNullParameter(name, "name");
        return new FormSection(fields, name, order);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FormSection)) {
            return false;
        }
        FormSection formSection = (FormSection) other;
        // Areequal delegates to the lists' equals, so sections with equal elements in the same
        // order match.
        if (!Intrinsics.areEqual(this.fields, formSection.fields)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, formSection.name)) {
            return false;
        }
        return this.order == formSection.order;
    }

    @Override
    public int hashCode() {
        // Example: with a fields hash of 1, a name hash of 2 and an order of 3, the result is (2 +
        // 1*31)*31 + 3 = 1026.
        return (this.name.hashCode() + this.fields.hashCode() * 31) * 31 + this.order;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("FormSection(fields=");
        stringBuilder.append(this.fields);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", order=");
        return stringBuilder.append(this.order).append(')').toString();
    }
}
