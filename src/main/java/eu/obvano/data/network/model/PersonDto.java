/*
 * Holds one person record decoded from JSON. The @Json annotations map the persons_-prefixed keys
 * to fields, and @JsonClass asks Moshi to generate the adapter that builds it. Values are fixed at
 * construction: name and type must be non-null, while birthday, description and image may be null.
 * copy builds a new instance from a full set of arguments, and equals, hashCode and toString each
 * cover every field.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PersonDto {
    public final Date birthday;
    public final String description;
    public final int id;
    public final String image;
    public final String name;
    public final String type;

    public PersonDto(
            @Json(name = "persons_birthday") Date birthday,
            @Json(name = "persons_description") String description,
            @Json(name = "persons_id") int id,
            @Json(name = "persons_image") String image,
            @Json(name = "persons_name") String name,
            @Json(name = "persons_type") String type
    ) {
        // Throws before any field is set if name or type is null, which lets hashCode call their
        // hashCode without a guard.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.birthday = birthday;
        this.description = description;
        this.id = id;
        this.image = image;
        this.name = name;
        this.type = type;
    }

    public final PersonDto copy(
            @Json(name = "persons_birthday") Date birthday,
            @Json(name = "persons_description") String description,
            @Json(name = "persons_id") int id,
            @Json(name = "persons_image") String image,
            @Json(name = "persons_name") String name,
            @Json(name = "persons_type") String type
    ) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        return new PersonDto(birthday, description, id, image, name, type);
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch; areEqual
     * counts two nulls as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PersonDto)) {
            return false;
        }
        PersonDto personDto = (PersonDto) other;
        if (!Intrinsics.areEqual(this.birthday, personDto.birthday)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, personDto.description)) {
            return false;
        }
        if (this.id != personDto.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, personDto.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, personDto.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, personDto.type)) {
            return false;
        }
        return true;
    }

    /**
     * Builds the usual 31-based polynomial in field order birthday, description, id, image, name,
     * type, using 0 for a null field, so equal objects hash alike. Example: with birthday,
     * description and image null, id 1, name "a" (97) and type "b" (98), i2 = 31, then (31 + 0) *
     * 31 = 961, then (97 + 961) * 31 + 98 = 32896.
     */
    public int hashCode() {
        Date date = this.birthday;
        int hashCode5 = 0;
        int hashCode = ((date == null) ? 0 : date.hashCode()) * 31;
        String str = this.description;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        int i = this.id;
        int i2 = (hashCode2 + i) * 31;
        String str2 = this.image;
        if (str2 != null) {
            hashCode5 = str2.hashCode();
        }
        return this.type.hashCode() + (this.name.hashCode() + (i2 + hashCode5) * 31) * 31;
    }

    public String toString() {
        StringBuilder append = new StringBuilder("PersonDto(birthday=");
        append.append(this.birthday);
        append.append(", description=");
        append.append(this.description);
        append.append(", id=");
        append.append(this.id);
        append.append(", image=");
        append.append(this.image);
        append.append(", name=");
        append.append(this.name);
        append.append(", type=");
        return append.append(this.type).append(')').toString();
    }
}
