/*
 * Converts between a JSON object and a Portal for Moshi. The constructor gets one adapter per
 * value type from the supplied Moshi instance: a String adapter shared by all nine URL keys, a
 * boolean adapter carrying the @ForceBoolean qualifier, a PortalSections adapter and a
 * List<String> adapter. fromJson matches each key against options and keeps the latest value per
 * key in locals. Only after the closing brace does it check the three required values and build
 * the Portal. toJson writes all thirteen keys back in options order.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import eu.obvano.data.network.utils.ForceBoolean;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

public final class PortalJsonAdapter extends JsonAdapter {

    /**
     * The position of each name here is the index selectName returns, and the case numbers in
     * fromJson depend on it, so inserting or reordering a name shifts every later case; for
     * example, motv_portals_registration_enabled is fifth, so it maps to case 4.
     */
    public final JsonReader.Options options = JsonReader.Options.of("motv_portals_section_live_url", "motv_portals_custom_lost_password_close", "motv_portals_custom_lost_password_open", "motv_portals_section_homepage_url", "motv_portals_registration_enabled", "motv_portals_custom_purchase_close", "motv_portals_custom_purchase_open", "motv_portals_section_recordings_url", "motv_portals_custom_registration_close", "motv_portals_custom_registration_open", "motv_portals_sections", "motv_portals_social_sites", "motv_portals_section_vod_url");

    public final JsonAdapter<String> stringAdapter;

    // Looked up by name so its @ForceBoolean qualifier reaches Moshi.
    @ForceBoolean
    private final JsonAdapter<Boolean> booleanAtForceBooleanAdapter;

    public final JsonAdapter<PortalSections> sectionsAdapter;

    public final JsonAdapter<List<String>> socialSitesAdapter;


    public PortalJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Class<String> cls = String.class;
        EmptySet noAnnotations = EmptySet.INSTANCE;
        stringAdapter = moshi.adapter(cls, noAnnotations, "channelsSectionUrl");
        // boolean.class is requested with the qualifier set read from the annotated field, so
        // Moshi returns the adapter registered for @ForceBoolean booleans, and construction fails
        // when none is registered.
        booleanAtForceBooleanAdapter = moshi.adapter(boolean.class, Types.getFieldJsonQualifierAnnotations(PortalJsonAdapter.class, "booleanAtForceBooleanAdapter"), "isRegistrationEnabled");
        sectionsAdapter = moshi.adapter(PortalSections.class, noAnnotations, "sections");
        // Types.newParameterizedType builds the List<String> type at runtime, because a class
        // literal cannot carry the element type.
        socialSitesAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), noAnnotations, "socialSites");
    }

    /**
     * Each property starts as null, so that after the loop null means the key never appeared. A
     * repeated key overwrites the earlier value, and a URL key left out stays null in the
     * resulting Portal.
     */
    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Boolean isRegistrationEnabled = null;
        String channelsSectionUrl = null;
        String forgotPasswordCloseUrl = null;
        String forgotPasswordUrl = null;
        String homepageSectionUrl = null;
        String purchaseCloseUrl = null;
        String purchaseUrl = null;
        String recordingsSectionUrl = null;
        String registrationCloseUrl = null;
        String registrationUrl = null;
        PortalSections sections = null;
        List<String> socialSites = null;
        String vodSectionUrl = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // The key is not in options. Both the name and its whole value, however deeply
                // nested, are skipped, so reading resumes at the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    channelsSectionUrl = this.stringAdapter.fromJson(reader);
                    break;
                case 1:
                    forgotPasswordCloseUrl = this.stringAdapter.fromJson(reader);
                    break;
                case 2:
                    forgotPasswordUrl = this.stringAdapter.fromJson(reader);
                    break;
                case 3:
                    homepageSectionUrl = this.stringAdapter.fromJson(reader);
                    break;
                case 4:
                    isRegistrationEnabled = this.booleanAtForceBooleanAdapter.fromJson(reader);
                    // An explicit JSON null for a required key fails at once with unexpectedNull,
                    // which keeps it apart from the missingProperty error raised after the loop
                    // for an absent key.
                    if (isRegistrationEnabled == null) {
                        throw Util.unexpectedNull("isRegistrationEnabled", "motv_portals_registration_enabled", reader);
                    }
                    break;
                case 5:
                    purchaseCloseUrl = this.stringAdapter.fromJson(reader);
                    break;
                case 6:
                    purchaseUrl = this.stringAdapter.fromJson(reader);
                    break;
                case 7:
                    recordingsSectionUrl = this.stringAdapter.fromJson(reader);
                    break;
                case 8:
                    registrationCloseUrl = this.stringAdapter.fromJson(reader);
                    break;
                case 9:
                    registrationUrl = this.stringAdapter.fromJson(reader);
                    break;
                case 10:
                    sections = this.sectionsAdapter.fromJson(reader);
                    if (sections == null) {
                        throw Util.unexpectedNull("sections", "motv_portals_sections", reader);
                    }
                    break;
                case 11:
                    socialSites = this.socialSitesAdapter.fromJson(reader);
                    if (socialSites == null) {
                        throw Util.unexpectedNull("socialSites", "motv_portals_social_sites", reader);
                    }
                    break;
                case 12:
                    vodSectionUrl = this.stringAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        // Required values are checked only after the object is closed, in the order registration
        // flag, sections, socialSites, and the error names the first one missing. For example, an
        // object holding only motv_portals_sections and motv_portals_social_sites fails on
        // isRegistrationEnabled.
        reader.endObject();
        if (isRegistrationEnabled == null) {
            throw Util.missingProperty("isRegistrationEnabled", "motv_portals_registration_enabled", reader);
        }
        // Unboxing cannot meet null here because the null case threw just above.
        boolean registrationEnabled = isRegistrationEnabled;
        if (sections == null) {
            throw Util.missingProperty("sections", "motv_portals_sections", reader);
        }
        if (socialSites == null) {
            throw Util.missingProperty("socialSites", "motv_portals_social_sites", reader);
        }
        // The arguments follow the Portal constructor's parameter order, which differs from the
        // order the locals were declared in.
        return new Portal(channelsSectionUrl, forgotPasswordCloseUrl, forgotPasswordUrl, homepageSectionUrl, registrationEnabled, purchaseCloseUrl, purchaseUrl, recordingsSectionUrl, registrationCloseUrl, registrationUrl, sections, socialSites, vodSectionUrl);
    }

    /**
     * The cast throws for an argument that is not a Portal, and a null value is rejected before
     * anything is written, so nothing reaches the writer on either failure.
     */
    @Override
    public void toJson(JsonWriter writer, Object o) throws IOException {
        Portal portal = (Portal) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(portal, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // Every key is written, including those whose string is null, so the output always holds
        // thirteen names in options order; how a null string is rendered is up to stringAdapter.
        writer.beginObject();
        writer.name("motv_portals_section_live_url");
        this.stringAdapter.toJson(writer, portal.channelsSectionUrl);
        writer.name("motv_portals_custom_lost_password_close");
        this.stringAdapter.toJson(writer, portal.forgotPasswordCloseUrl);
        writer.name("motv_portals_custom_lost_password_open");
        this.stringAdapter.toJson(writer, portal.forgotPasswordUrl);
        writer.name("motv_portals_section_homepage_url");
        this.stringAdapter.toJson(writer, portal.homepageSectionUrl);
        writer.name("motv_portals_registration_enabled");
        // Writes the flag, then the name of the next property.
        this.booleanAtForceBooleanAdapter.toJson(writer, portal.isRegistrationEnabled); writer.name("motv_portals_custom_purchase_close");
        this.stringAdapter.toJson(writer, portal.purchaseCloseUrl);
        writer.name("motv_portals_custom_purchase_open");
        this.stringAdapter.toJson(writer, portal.purchaseUrl);
        writer.name("motv_portals_section_recordings_url");
        this.stringAdapter.toJson(writer, portal.recordingsSectionUrl);
        writer.name("motv_portals_custom_registration_close");
        this.stringAdapter.toJson(writer, portal.registrationCloseUrl);
        writer.name("motv_portals_custom_registration_open");
        this.stringAdapter.toJson(writer, portal.registrationUrl);
        writer.name("motv_portals_sections");
        this.sectionsAdapter.toJson(writer, portal.sections);
        writer.name("motv_portals_social_sites");
        this.socialSitesAdapter.toJson(writer, portal.socialSites);
        writer.name("motv_portals_section_vod_url");
        this.stringAdapter.toJson(writer, portal.vodSectionUrl);
        writer.endObject();
    }

    /**
     * Returns a fixed label; the not-null check is applied to a constant.
     */
    @Override
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(Portal)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(Portal)";
    }

}
