/*
 * Immutable value holding a long frequency and two int grid dimensions, which JSON names "h" and
 * "w" through the constructor parameters. Equality and hashing cover all three fields, so two
 * instances built from the same numbers are interchangeable as map keys.
 */
package eu.obvano.data.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ThumbnailsManifestFormula {

    public final long frequency;
    public final int gridHeight;
    public final int gridWidth;

    public ThumbnailsManifestFormula(long frequency, @Json(name = "h") int gridHeight, @Json(name = "w") int gridWidth) {
        this.frequency = frequency;
        this.gridHeight = gridHeight;
        this.gridWidth = gridWidth;
    }

    /**
     * Builds a fresh instance purely from its arguments; none of this object's fields are carried
     * over, so every value must be passed.
     */
    public final ThumbnailsManifestFormula copy(long frequency, @Json(name = "h") int gridHeight, @Json(name = "w") int gridWidth) {
        return new ThumbnailsManifestFormula(frequency, gridHeight, gridWidth);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ThumbnailsManifestFormula)) {
            return false;
        } else {
            ThumbnailsManifestFormula formula = (ThumbnailsManifestFormula) other;
            if (this.frequency != formula.frequency) {
                return false;
            } else if (this.gridHeight != formula.gridHeight) {
                return false;
            } else {
                return this.gridWidth == formula.gridWidth;
            }
        }
    }

    @Override
    public int hashCode() {
        long frequency = this.frequency;
        // Folds the long into an int by XORing its high and low 32 bits, then mixes in height and
        // width with factor 31; for frequency 5, height 2, width 3 this gives 5, then
        // (5*31+2)*31+3 = 4870.
        int result = (int) (frequency ^ frequency >>> 32);
        result = (result * 31 + this.gridHeight) * 31 + this.gridWidth;
        return result;
    }

    @Override
    public String toString() {
        return "ThumbnailsManifestFormula(frequency=" + this.frequency + ", gridHeight=" + this.gridHeight + ", gridWidth=" + this.gridWidth + ")";
    }
}
