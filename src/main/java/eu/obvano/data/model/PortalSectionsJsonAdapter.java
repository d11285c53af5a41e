/*
 * Reads and writes a portal's nested sections object for Moshi, with one @ForceBoolean-qualified
 * boolean adapter handling all six keys. fromJson collects each key's value in a nullable local
 * and throws unexpectedNull on an explicit null. After the object closes it throws missingProperty
 * for any absent key, and builds a PortalSections only when all six were seen. toJson always
 * writes all six keys.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import eu.obvano.data.network.utils.ForceBoolean;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

public final class PortalSectionsJsonAdapter extends JsonAdapter {
    /**
     * The index order here sets the selectName values 0 to 5 tested in fromJson, so apps is 0 and
     * vod is 5; the JSON key radio feeds hasRadios.
     */
    public final JsonReader.Options options = JsonReader.Options.of("apps", "homepage", "live", "radio", "recordings", "vod");

    // Looked up by name so its @ForceBoolean qualifier reaches Moshi.
    @ForceBoolean
    private final JsonAdapter<Boolean> booleanAtForceBooleanAdapter;


    public PortalSectionsJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The adapter is requested under the label hasApps, but this one instance serves all six
        // flags.
        booleanAtForceBooleanAdapter = moshi.adapter(boolean.class, Types.getFieldJsonQualifierAnnotations(PortalSectionsJsonAdapter.class, "booleanAtForceBooleanAdapter"), "hasApps");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Each local stays null until its key is read, which lets the checks after the loop tell a
        // missing key from a present one; a key that appears twice keeps its last value.
        reader.beginObject();
        Boolean hasVods = null;
        Boolean hasRecordings = null;
        Boolean hasRadios = null;
        Boolean hasLive = null;
        Boolean hasHomepage = null;
        Boolean hasApps = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // An unknown key is skipped together with its whole value, so extra keys in the object
            // do not stop parsing.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                hasApps = this.booleanAtForceBooleanAdapter.fromJson(reader);
                if (hasApps == null) {
                    throw Util.unexpectedNull("hasApps", "apps", reader);
                }
            } else if (selectName == 1) {
                hasHomepage = this.booleanAtForceBooleanAdapter.fromJson(reader);
                if (hasHomepage == null) {
                    throw Util.unexpectedNull("hasHomepage", "homepage", reader);
                }
            } else if (selectName == 2) {
                hasLive = this.booleanAtForceBooleanAdapter.fromJson(reader);
                if (hasLive == null) {
                    throw Util.unexpectedNull("hasLive", "live", reader);
                }
            } else if (selectName == 3) {
                hasRadios = this.booleanAtForceBooleanAdapter.fromJson(reader);
                if (hasRadios == null) {
                    throw Util.unexpectedNull("hasRadios", "radio", reader);
                }
            } else if (selectName == 4) {
                hasRecordings = this.booleanAtForceBooleanAdapter.fromJson(reader);
                if (hasRecordings == null) {
                    throw Util.unexpectedNull("hasRecordings", "recordings", reader);
                }
            } else if (selectName == 5 && (hasVods = this.booleanAtForceBooleanAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("hasVods", "vod", reader);
            }
        }
        // The checks run in options order, so an object missing both recordings and vod reports
        // hasRecordings, not hasVods. Only when all six are non-null does the chain reach the
        // constructor call.
        reader.endObject();
        if (hasApps == null) {
            throw Util.missingProperty("hasApps", "apps", reader);
        } else if (hasHomepage == null) {
            throw Util.missingProperty("hasHomepage", "homepage", reader);
        } else if (hasLive == null) {
            throw Util.missingProperty("hasLive", "live", reader);
        } else if (hasRadios == null) {
            throw Util.missingProperty("hasRadios", "radio", reader);
        } else if (hasRecordings == null) {
            throw Util.missingProperty("hasRecordings", "recordings", reader);
        } else if (hasVods != null) {
            return new PortalSections(hasApps.booleanValue(), hasHomepage.booleanValue(), hasLive.booleanValue(), hasRadios.booleanValue(), hasRecordings.booleanValue(), hasVods.booleanValue());
        } else {
            throw Util.missingProperty("hasVods", "vod", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object o) throws IOException {
        // A non-PortalSections argument fails the cast and a null one fails requireNonNull, both
        // before beginObject, so a failed call writes nothing.
        PortalSections sections = (PortalSections) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(sections, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("apps");
        // Each call writes one flag, then the name of the next property.
        this.booleanAtForceBooleanAdapter.toJson(writer, sections.hasApps); writer.name("homepage");
        this.booleanAtForceBooleanAdapter.toJson(writer, sections.hasHomepage); writer.name("live");
        this.booleanAtForceBooleanAdapter.toJson(writer, sections.hasLive); writer.name("radio");
        this.booleanAtForceBooleanAdapter.toJson(writer, sections.hasRadios); writer.name("recordings");
        this.booleanAtForceBooleanAdapter.toJson(writer, sections.hasRecordings); writer.name("vod");
        // The last flag has no following name, so the object closes right after it.
        this.booleanAtForceBooleanAdapter.toJson(writer, sections.hasVods);
        writer.endObject();
    }

    /**
     * Returns a fixed label; the not-null check is applied to a constant.
     */
    @Override
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(PortalSections)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(PortalSections)";
    }
}
