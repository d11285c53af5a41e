/*
 * Holds one genre as a numeric id and a non-null name, compared by value over both fields and read
 * by Moshi from the genres_id and genres_name keys.
 */
package eu.obvano.data.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class GenreDto {
    public final long id;
    public final String name;

    public GenreDto(@Json(name = "genres_id") long id, @Json(name = "genres_name") String name) {
        // Throws at construction when name is null, so every instance has a name and hashCode can
        // call name.hashCode() without a check.
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    public final GenreDto copy(@Json(name = "genres_id") long id, @Json(name = "genres_name") String name) {
        // copy builds a fresh instance through the same constructor, so it keeps the same null
        // rule for name.
        Intrinsics.checkNotNullParameter(name, "name");
        return new GenreDto(id, name);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenreDto)) {
            return false;
        }
        GenreDto genreDTO = (GenreDto) obj;
        return this.id == genreDTO.id && Intrinsics.areEqual(this.name, genreDTO.name);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its two halves, then combines it with the
        // name's hash as 31·a + b; for id 1 and a name hash of 0 the result is 31.
        return (((int) (this.id ^ (this.id >>> 32))) * 31) + this.name.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GenreDto(id=");
        sb.append(this.id);
        sb.append(", name=");
        return sb.append(this.name).append(')').toString();
    }
}
