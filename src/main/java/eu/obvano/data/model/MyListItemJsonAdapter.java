/*
 * Converts MyListItem to and from a JSON object with the keys id, reminder and type through Moshi.
 * fromJson reads the keys in any order into boxed locals and skips unknown ones. It rejects
 * explicit nulls for id and type as they are read, and once the object ends it requires both
 * before building the item; reminder may be missing or null. toJson writes the three keys in a
 * fixed order.
 */
package eu.obvano.data.model;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Objects;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class MyListItemJsonAdapter extends JsonAdapter {
    /**
     * Positions 0, 1 and 2 select id, reminder and type in fromJson's branches.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<Long> longAdapter;
    public final JsonAdapter<Integer> nullableIntAdapter;
    public final JsonAdapter<RecommendationType> recommendationTypeAdapter;

    public MyListItemJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = JsonReader.Options.of("id", "reminder", "type");
        Set<? extends Annotation> emptySet = EmptySet.INSTANCE;
        this.longAdapter = moshi.adapter(Long.TYPE, emptySet, "id");
        this.nullableIntAdapter = moshi.adapter(Integer.class, emptySet, "reminderTime");
        this.recommendationTypeAdapter = moshi.adapter(RecommendationType.class, emptySet, "type");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // These locals are boxed so that null can mean the key was not seen; id is unboxed only
        // after that check.
        Long id = null;
        RecommendationType recommendationType = null;
        Integer reminderTime = null;

        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    Long parsedId = this.longAdapter.fromJson(reader);
                    if (parsedId == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    id = parsedId;
                } else if (index == 1) {
                    // There is no null check here: a JSON null and a missing key both leave
                    // reminderTime null.
                    reminderTime = this.nullableIntAdapter.fromJson(reader);
                } else if (index == 2) {
                    RecommendationType parsedType = this.recommendationTypeAdapter.fromJson(reader);
                    if (parsedType == null) {
                        throw Util.unexpectedNull("type", "type", reader);
                    }
                    recommendationType = parsedType;
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // id is checked before type, so an empty object reports id as missing.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        } else if (recommendationType != null) {
            return new MyListItem(id.longValue(), reminderTime, recommendationType);
        } else {
            throw Util.missingProperty("type", "type", reader);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Objects.requireNonNull(obj, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        MyListItem item = (MyListItem) obj;
        jsonWriter.beginObject();
        jsonWriter.name("id");
        // Two statements share this line: the id is boxed and written, then the reminder key name
        // is written.
        this.longAdapter.toJson(jsonWriter, item.id); jsonWriter.name("reminder");
        this.nullableIntAdapter.toJson(jsonWriter, item.reminderTime);
        jsonWriter.name("type");
        this.recommendationTypeAdapter.toJson(jsonWriter, item.type);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // 28 is only the initial capacity; the 32-character text makes the builder grow once
        // before toString.
        StringBuilder sb = new StringBuilder(28);
        sb.append("GeneratedJsonAdapter(MyListItem)");
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
