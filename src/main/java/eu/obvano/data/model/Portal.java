/*
 * Holds the portal settings read from a JSON object: nine optional URL strings, a registration
 * flag, a required PortalSections value and a required list of social site strings. Each field is
 * public and final and set once in the constructor, which rejects a null sections or socialSites
 * but accepts null for every string. copy builds a new instance from a full set of values. equals,
 * hashCode and toString each cover all thirteen fields in declaration order. The @Json names on
 * the constructor parameters are the same keys PortalJsonAdapter reads and writes.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import eu.obvano.data.network.utils.ForceBoolean;

import java.util.List;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * With generateAdapter set to true, Moshi looks for a class named PortalJsonAdapter in this
 * package, which is the adapter that maps the JSON keys to these fields.
 */
@JsonClass(generateAdapter = true)
public final class Portal {

    /**
     * May be null, as may every String field here: neither the constructor nor the adapter
     * requires a value, and a key absent from the JSON leaves the field null.
     */
    public final String channelsSectionUrl;

    public final String forgotPasswordCloseUrl;

    public final String forgotPasswordUrl;

    public final String homepageSectionUrl;

    /**
     * Primitive, so it is never null; the adapter throws instead of building a Portal when its
     * JSON key is missing or holds null.
     */
    public final boolean isRegistrationEnabled;

    public final String purchaseCloseUrl;

    public final String purchaseUrl;

    public final String recordingsSectionUrl;

    public final String registrationCloseUrl;

    public final String registrationUrl;

    /**
     * Never null after construction, because the constructor checks it before any field is
     * assigned.
     */
    public final PortalSections sections;

    /**
     * Never null, though an empty list is accepted; the reference is stored as passed and no copy
     * is made in this class.
     */
    public final List<String> socialSites;

    public final String vodSectionUrl;


    /**
     * Values are taken by position, and PortalJsonAdapter.fromJson and copy pass them in this same
     * order, so reordering the parameters means changing both of those calls.
     */
    public Portal(@Json(name = "motv_portals_section_live_url") String channelsSectionUrl,
                  @Json(name = "motv_portals_custom_lost_password_close") String forgotPasswordCloseUrl,
                  @Json(name = "motv_portals_custom_lost_password_open") String forgotPasswordUrl,
                  @Json(name = "motv_portals_section_homepage_url") String homepageSectionUrl,
                  @ForceBoolean @Json(name = "motv_portals_registration_enabled") boolean isRegistrationEnabled,
                  @Json(name = "motv_portals_custom_purchase_close") String purchaseCloseUrl,
                  @Json(name = "motv_portals_custom_purchase_open") String purchaseUrl,
                  @Json(name = "motv_portals_section_recordings_url") String recordingsSectionUrl,
                  @Json(name = "motv_portals_custom_registration_close") String registrationCloseUrl,
                  @Json(name = "motv_portals_custom_registration_open") String registrationUrl,
                  @Json(name = "motv_portals_sections") PortalSections sections,
                  @Json(name = "motv_portals_social_sites") List<String> socialSites,
                  @Json(name = "motv_portals_section_vod_url") String vodSectionUrl) {
        // The checks run before any assignment, sections first, so when both are null the error
        // names sections.
        Intrinsics.checkNotNullParameter(sections, "sections");
        Intrinsics.checkNotNullParameter(socialSites, "socialSites");
        this.channelsSectionUrl = channelsSectionUrl;
        this.forgotPasswordCloseUrl = forgotPasswordCloseUrl;
        this.forgotPasswordUrl = forgotPasswordUrl;
        this.homepageSectionUrl = homepageSectionUrl;
        this.isRegistrationEnabled = isRegistrationEnabled;
        this.purchaseCloseUrl = purchaseCloseUrl;
        this.purchaseUrl = purchaseUrl;
        this.recordingsSectionUrl = recordingsSectionUrl;
        this.registrationCloseUrl = registrationCloseUrl;
        this.registrationUrl = registrationUrl;
        this.sections = sections;
        this.socialSites = socialSites;
        this.vodSectionUrl = vodSectionUrl;
    }

    /**
     * Takes every field explicitly, with no defaults, and returns a new Portal, leaving the
     * receiver unchanged; to alter one value the caller passes the current values of the other
     * twelve.
     */
    public final Portal copy(
            @Json(name = "motv_portals_section_live_url")
            String channelsSectionUrl,
            @Json(name = "motv_portals_custom_lost_password_close")
            String forgotPasswordCloseUrl,
            @Json(name = "motv_portals_custom_lost_password_open")
            String forgotPasswordUrl,
            @Json(name = "motv_portals_section_homepage_url")
            String homepageSectionUrl,
            @ForceBoolean
            @Json(name = "motv_portals_registration_enabled")
            boolean isRegistrationEnabled,
            @Json(name = "motv_portals_custom_purchase_close")
            String purchaseCloseUrl,
            @Json(name = "motv_portals_custom_purchase_open")
            String purchaseUrl,
            @Json(name = "motv_portals_section_recordings_url")
            String recordingsSectionUrl,
            @Json(name = "motv_portals_custom_registration_close")
            String registrationCloseUrl,
            @Json(name = "motv_portals_custom_registration_open")
            String registrationUrl,
            @Json(name = "motv_portals_sections")
            PortalSections sections,
            @Json(name = "motv_portals_social_sites")
            List<String> socialSites,
            @Json(name = "motv_portals_section_vod_url")
            String vodSectionUrl) {
        // These repeat the constructor's checks, so a null sections or socialSites fails here
        // before the constructor is reached.
        Intrinsics.checkNotNullParameter(sections, "sections");
        Intrinsics.checkNotNullParameter(socialSites, "socialSites");
        return new Portal(channelsSectionUrl, forgotPasswordCloseUrl, forgotPasswordUrl, homepageSectionUrl, isRegistrationEnabled, purchaseCloseUrl, purchaseUrl, recordingsSectionUrl, registrationCloseUrl, registrationUrl, sections, socialSites, vodSectionUrl);
    }

    /**
     * Compares the fields in declaration order and returns false at the first difference.
     * Intrinsics.areEqual treats two nulls as equal and a null against a non-null as different, so
     * two portals missing the same URLs still compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Portal)) {
            return false;
        }
        Portal portal = (Portal) o;
        if (!Intrinsics.areEqual(channelsSectionUrl, portal.channelsSectionUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(forgotPasswordCloseUrl, portal.forgotPasswordCloseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(forgotPasswordUrl, portal.forgotPasswordUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(homepageSectionUrl, portal.homepageSectionUrl)) {
            return false;
        }
        if (isRegistrationEnabled != portal.isRegistrationEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(purchaseCloseUrl, portal.purchaseCloseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(purchaseUrl, portal.purchaseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(recordingsSectionUrl, portal.recordingsSectionUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(registrationCloseUrl, portal.registrationCloseUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(registrationUrl, portal.registrationUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(sections, portal.sections)) {
            return false;
        }
        if (!Intrinsics.areEqual(socialSites, portal.socialSites)) {
            return false;
        }
        if (!Intrinsics.areEqual(vodSectionUrl, portal.vodSectionUrl)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order: each step adds one field's hash and multiplies by 31,
     * so the field at position k of thirteen (counting from 0) is weighted by 31 to the power 12 -
     * k, and int overflow wraps. A null string adds 0 and the flag adds 1 or 0. For example, with
     * every String null and the flag false, the result is sections.hashCode() * 961 +
     * socialSites.hashCode() * 31.
     */
    @Override
    public int hashCode() {
        int result = (channelsSectionUrl == null ? 0 : channelsSectionUrl.hashCode()) * 31;
        int result2 = (result + (forgotPasswordCloseUrl == null ? 0 : forgotPasswordCloseUrl.hashCode())) * 31;
        int result3 = (result2 + (forgotPasswordUrl == null ? 0 : forgotPasswordUrl.hashCode())) * 31;
        int result4 = (result3 + (homepageSectionUrl == null ? 0 : homepageSectionUrl.hashCode())) * 31;
        int result5 = (result4 + (isRegistrationEnabled ? 1 : 0)) * 31;
        int result6 = (result5 + (purchaseCloseUrl == null ? 0 : purchaseCloseUrl.hashCode())) * 31;
        int result7 = (result6 + (purchaseUrl == null ? 0 : purchaseUrl.hashCode())) * 31;
        int result8 = (result7 + (recordingsSectionUrl == null ? 0 : recordingsSectionUrl.hashCode())) * 31;
        int result9 = (result8 + (registrationCloseUrl == null ? 0 : registrationCloseUrl.hashCode())) * 31;
        int result10 = (result9 + (registrationUrl == null ? 0 : registrationUrl.hashCode())) * 31;
        // sections and socialSites need no null test because the constructor guarantees both are
        // non-null.
        int result11 = (sections.hashCode() + result10) * 31;
        int result12 = (socialSites.hashCode() + result11) * 31;
        return result12 + (vodSectionUrl != null ? vodSectionUrl.hashCode() : 0);
    }

    /**
     * Lists all thirteen fields as name=value pairs in declaration order. A null string prints as
     * null, sections prints through PortalSections.toString, and the list prints through its own
     * toString.
     */
    @Override
    public String toString() {
        StringBuilder append = new StringBuilder("Portal(channelsSectionUrl=")
                .append(channelsSectionUrl)
                .append(", forgotPasswordCloseUrl=")
                .append(forgotPasswordCloseUrl)
                .append(", forgotPasswordUrl=")
                .append(forgotPasswordUrl)
                .append(", homepageSectionUrl=")
                .append(homepageSectionUrl)
                .append(", isRegistrationEnabled=")
                .append(isRegistrationEnabled)
                .append(", purchaseCloseUrl=")
                .append(purchaseCloseUrl)
                .append(", purchaseUrl=")
                .append(purchaseUrl)
                .append(", recordingsSectionUrl=")
                .append(recordingsSectionUrl)
                .append(", registrationCloseUrl=")
                .append(registrationCloseUrl)
                .append(", registrationUrl=")
                .append(registrationUrl)
                .append(", sections=")
                .append(sections)
                .append(", socialSites=")
                .append(socialSites)
                .append(", vodSectionUrl=");
        return append.append(vodSectionUrl).append(')').toString();
    }

}
