/*
 * Reads and writes a ThumbnailsManifestFormula as a JSON object with keys "frequency", "h" and
 * "w". Reading collects each key's value into a nullable box and skips unknown keys. Only after
 * the closing brace does it check that all three were seen, then it calls the constructor. Writing
 * emits the three keys in that fixed order. The options table built in the constructor fixes which
 * selectName index maps to which field, so the switch cases and the table must change together.
 */
package eu.obvano.data.model;

import kotlin.collections.EmptySet;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class ThumbnailsManifestFormulaJsonAdapter extends JsonAdapter {

    /**
     * Delegate for the long frequency; it returns boxed values so a JSON null can be detected.
     */
    public final JsonAdapter<Long> frequencyAdapter;
    /**
     * Int delegate shared by both grid dimensions, "h" and "w".
     */
    public final JsonAdapter<Integer> gridHeightAdapter;
    public final JsonReader.Options options;

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Long frequency = null;
        Integer gridHeight = null;
        Integer gridWidth = null;

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for keys not listed; a key
            // repeated in the input overwrites the earlier value.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    frequency = this.frequencyAdapter.fromJson(reader);
                    // An explicit JSON null is rejected at once, and the error names both the Java
                    // field and the JSON key.
                    if (frequency == null) {
                        throw Util.unexpectedNull("frequency", "frequency", reader);
                    }
                    break;
                case 1:
                    gridHeight = this.gridHeightAdapter.fromJson(reader);
                    if (gridHeight == null) {
                        throw Util.unexpectedNull("gridHeight", "h", reader);
                    }
                    break;
                case 2:
                    gridWidth = this.gridHeightAdapter.fromJson(reader);
                    if (gridWidth == null) {
                        throw Util.unexpectedNull("gridWidth", "w", reader);
                    }
            }
        }

        reader.endObject();
        // Missing keys are checked in the order frequency, h, w, so an object lacking several keys
        // reports only the first.
        if (frequency == null) {
            throw Util.missingProperty("frequency", "frequency", reader);
        } else {
            long frequencyValue = frequency;
            if (gridHeight == null) {
                throw Util.missingProperty("gridHeight", "h", reader);
            } else {
                int gridHeightValue = gridHeight;
                if (gridWidth == null) {
                    throw Util.missingProperty("gridWidth", "w", reader);
                } else {
                    return new ThumbnailsManifestFormula(frequencyValue, gridHeightValue, gridWidth);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        ThumbnailsManifestFormula value_ = (ThumbnailsManifestFormula) value;
        // Null values are rejected here; a nullable field must use a nullSafe() wrapper of this
        // adapter.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("frequency");
        this.frequencyAdapter.toJson(writer, value_.frequency);
        writer.name("h");
        this.gridHeightAdapter.toJson(writer, value_.gridHeight);
        writer.name("w");
        this.gridHeightAdapter.toJson(writer, value_.gridWidth);
        writer.endObject();
    }

    @Override
    public String toString() {
        int capacity = 40;
        StringBuilder builder = new StringBuilder(capacity);
        builder.append("GeneratedJsonAdapter(ThumbnailsManifestFormula)");
        return builder.toString();
    }

    public ThumbnailsManifestFormulaJsonAdapter(Moshi moshi) {
        super();
        // Index order here (0 frequency, 1 h, 2 w) is what the cases in fromJson rely on.
        this.options = JsonReader.Options.of("frequency", "h", "w");
        this.frequencyAdapter = moshi.adapter(long.class, EmptySet.INSTANCE, "frequency");
        this.gridHeightAdapter = moshi.adapter(int.class, EmptySet.INSTANCE, "gridHeight");
    }
}
