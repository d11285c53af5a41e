/*
 * Reads and writes a Track as a JSON object with keys "default", "label", "role", "order" and
 * "pid". Reading buffers each value in a nullable box, skips unknown keys and rejects explicit
 * nulls for every key except pid. After the closing brace it checks that the four required keys
 * were present, then calls the constructor. The default flag passes through an adapter built with
 * the ForceBoolean qualifier in both directions, while the two required strings share one adapter.
 */
package eu.obvano.data.model;

import kotlin.collections.EmptySet;

import eu.obvano.data.network.utils.ForceBoolean;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

public final class TrackJsonAdapter extends JsonAdapter {

    /**
     * The constructor reads the qualifier on this field back by reflection, so the annotation must
     * stay here for the boolean adapter to be built with it.
     */
    @ForceBoolean
    private final JsonAdapter<Boolean> booleanAtForceBooleanAdapter;
    /**
     * Shared by label and language, both required strings.
     */
    public final JsonAdapter<String> labelAdapter;
    public final JsonAdapter<Integer> orderAdapter;
    public final JsonReader.Options options;
    /**
     * Separate string adapter for pid; its results are never null-checked, so pid may be absent or
     * null.
     */
    public final JsonAdapter<String> pidAdapter;

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Boolean isDefault = null;
        String label = null;
        String language = null;
        Integer order = null;
        String pid = null;

        while (reader.hasNext()) {
            // Cases 0 to 4 follow the key order given to Options.of in the constructor; a repeated
            // key replaces the earlier value.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    isDefault = this.booleanAtForceBooleanAdapter.fromJson(reader);
                    if (isDefault == null) {
                        throw Util.unexpectedNull("isDefault", "default", reader);
                    }
                    break;
                case 1:
                    label = this.labelAdapter.fromJson(reader);
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader);
                    }
                    break;
                case 2:
                    language = this.labelAdapter.fromJson(reader);
                    if (language == null) {
                        throw Util.unexpectedNull("language", "role", reader);
                    }
                    break;
                case 3:
                    order = this.orderAdapter.fromJson(reader);
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader);
                    }
                    break;
                case 4:
                    // No null check here: a JSON null and a missing key both leave pid null, which
                    // the constructor accepts.
                    pid = this.pidAdapter.fromJson(reader);
            }
        }

        reader.endObject();
        // Missing required keys are checked in the order default, label, role, order, and only the
        // first one missing is named.
        if (isDefault == null) {
            throw Util.missingProperty("isDefault", "default", reader);
        }
        boolean isDefaultValue = isDefault;
        if (label == null) {
            throw Util.missingProperty("label", "label", reader);
        }
        if (language == null) {
            throw Util.missingProperty("language", "role", reader);
        }
        if (order == null) {
            throw Util.missingProperty("order", "order", reader);
        }
        int orderValue = order;
        return new Track(isDefaultValue, label, language, orderValue, pid);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        Track value_ = (Track) value;
        Intrinsics.checkNotNullParameter(writer, "writer");

        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");


        writer.beginObject();
        writer.name("default");
        // Writing goes through the same qualified adapter as reading, so the flag is encoded in
        // whatever form that qualifier selects.
        this.booleanAtForceBooleanAdapter.toJson(writer, value_.isDefault);
        writer.name("label");
        this.labelAdapter.toJson(writer, value_.label);
        writer.name("role");
        this.labelAdapter.toJson(writer, value_.language);
        writer.name("order");
        this.orderAdapter.toJson(writer, value_.order);
        writer.name("pid");
        // pid is passed to the adapter even when null; how a null is written depends on that
        // adapter and the writer.
        this.pidAdapter.toJson(writer, value_.pid);
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(42);
        builder.append("GeneratedJsonAdapter(Track)");
        return builder.toString();
    }

    public TrackJsonAdapter(Moshi moshi) {
        // The key indices set here must match the switch in fromJson. The qualifier lookup below
        // finds its field by name, so renaming booleanAtForceBooleanAdapter without updating that
        // string makes construction fail.
        this.options = JsonReader.Options.of("default", "label", "role", "order", "pid");
        // the qualifier annotations are read from the annotated field above
        this.booleanAtForceBooleanAdapter = moshi.adapter(boolean.class,
                Types.getFieldJsonQualifierAnnotations(TrackJsonAdapter.class, "booleanAtForceBooleanAdapter"), "isDefault");
        this.labelAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "label");
        this.orderAdapter = moshi.adapter(int.class, EmptySet.INSTANCE, "order");
        this.pidAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "pid");
    }
}
