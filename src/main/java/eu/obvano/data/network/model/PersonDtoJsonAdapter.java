/*
 * Reads and writes PersonDto as a JSON object with keys persons_birthday through persons_type,
 * using Moshi adapters looked up once in the constructor. fromJson collects each recognised key
 * into a local variable and skips unknown ones. Only after the object ends does it check that id,
 * name and type were present, and then it calls the constructor. toJson writes all six keys in a
 * fixed order. Four adapters serve six fields: one String adapter is shared by description and
 * image, and another by name and type.
 */
package eu.obvano.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Date;
import java.util.Objects;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Generated JSON adapter for {@link PersonDto}.
 */
public final class PersonDtoJsonAdapter extends JsonAdapter<PersonDto> {
    /**
     * Order matters here: each name's position is its case number in fromJson, from 0 for
     * persons_birthday up to 5 for persons_type.
     */
    public final JsonReader.Options options = JsonReader.Options.of("persons_birthday", "persons_description", "persons_id", "persons_image", "persons_name", "persons_type");

    public final JsonAdapter<Date> birthdayAdapter;

    public final JsonAdapter<String> descriptionAdapter;

    public final JsonAdapter<Integer> idAdapter;

    /**
     * Reads and writes both name and type, and fromJson rejects a null from it for either field.
     */
    public final JsonAdapter<String> nameAdapter;

    public PersonDtoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Class<Date> date = Date.class;
        EmptySet emptySet = EmptySet.INSTANCE;
        this.birthdayAdapter = moshi.adapter(date, emptySet, "birthday");
        Class<String> string = String.class;
        this.descriptionAdapter = moshi.adapter(string, emptySet, "description");
        Class<Integer> int_ = int.class;
        this.idAdapter = moshi.adapter(int_, emptySet, "id");
        this.nameAdapter = moshi.adapter(string, emptySet, "name");
    }

    @Override
    public PersonDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Date birthday = null;
        String description = null;
        // id is held as an Integer so that null can mean the key has not been seen yet, which the
        // check after the loop relies on.
        Integer id = null;
        String image = null;
        String name = null;
        String type = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    birthday = this.birthdayAdapter.fromJson(reader);
                    break;
                case 1:
                    description = this.descriptionAdapter.fromJson(reader);
                    break;
                case 2:
                    id = this.idAdapter.fromJson(reader);
                    if (id == null) {
                        // The first argument is the property name and the second is the JSON key,
                        // so the error names both id and persons_id.
                        throw Util.unexpectedNull("id", "persons_id", reader);
                    }
                    break;
                case 3:
                    // image is read with the same String adapter as description and has no null
                    // check, so it may stay null.
                    image = this.descriptionAdapter.fromJson(reader);
                    break;
                case 4:
                    name = this.nameAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.unexpectedNull("name", "persons_name", reader);
                    }
                    break;
                case 5:
                    type = this.nameAdapter.fromJson(reader);
                    if (type == null) {
                        throw Util.unexpectedNull("type", "persons_type", reader);
                    }
                    break;
                case -1:
                    // Unknown name, skip it.
                    reader.skipName();
                    reader.skipValue();
                    break;
                default:
            }
        }
        reader.endObject();
        if (id == null) throw Util.missingProperty("id", "persons_id", reader);
        // Unboxing comes after the missing-id check, so id is known to be non-null here.
        int int_ = (int) id;
        // An absent name or type key throws missingProperty, naming the property and its JSON key;
        // these checks run in the same order as the constructor's.
        if (name == null) throw Util.missingProperty("name", "persons_name", reader);
        if (type == null) throw Util.missingProperty("type", "persons_type", reader);
        return new PersonDto(birthday, description, int_, image, name, type);
    }

    @Override
    public void toJson(JsonWriter writer, PersonDto value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("persons_birthday");
        this.birthdayAdapter.toJson(writer, value_.birthday);
        writer.name("persons_description");
        this.descriptionAdapter.toJson(writer, value_.description);
        writer.name("persons_id");
        // The int field is boxed to an Integer for the adapter.
        this.idAdapter.toJson(writer, value_.id);
        writer.name("persons_image");
        this.descriptionAdapter.toJson(writer, value_.image);
        writer.name("persons_name");
        this.nameAdapter.toJson(writer, value_.name);
        writer.name("persons_type");
        this.nameAdapter.toJson(writer, value_.type);
        writer.endObject();
    }

    @Override
    public String toString() {
        // 39 is only the initial capacity; the builder grows if the text is longer.
        StringBuilder builder = new StringBuilder(39);
        builder.append("GeneratedJsonAdapter").append('(');
        builder.append("PersonDto");
        builder.append(')');
        String sb = builder.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb;
    }
}
