/*
 * Holds six feature flags for a portal, one per section, read from a nested JSON object. All
 * fields are primitive booleans set once in the constructor, so an instance has no null state.
 * equals, hashCode and toString cover the six flags in declaration order.
 */
package eu.obvano.data.model;

import eu.obvano.data.network.utils.ForceBoolean;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class PortalSections {

    public final boolean hasApps;

    public final boolean hasHomepage;

    public final boolean hasLive;

    public final boolean hasRadios;

    public final boolean hasRecordings;

    public final boolean hasVods;


    /**
     * Every flag is required, and PortalSectionsJsonAdapter passes them in this parameter order
     * when it builds an instance.
     */
    public PortalSections(@ForceBoolean @Json(name = "apps") boolean hasApps,
                          @ForceBoolean @Json(name = "homepage") boolean hasHomepage,
                          @ForceBoolean @Json(name = "live") boolean hasLive,
                          @ForceBoolean @Json(name = "radio") boolean hasRadios,
                          @ForceBoolean @Json(name = "recordings") boolean hasRecordings,
                          @ForceBoolean @Json(name = "vod") boolean hasVods) {
        this.hasApps = hasApps;
        this.hasHomepage = hasHomepage;
        this.hasLive = hasLive;
        this.hasRadios = hasRadios;
        this.hasRecordings = hasRecordings;
        this.hasVods = hasVods;
    }

    /**
     * Builds a new instance from six explicit values and takes nothing from the receiver.
     */
    public final PortalSections copy(
            @ForceBoolean
            @Json(name = "apps")
            boolean hasApps,
            @ForceBoolean
            @Json(name = "homepage")
            boolean hasHomepage,
            @ForceBoolean
            @Json(name = "live")
            boolean hasLive,
            @ForceBoolean
            @Json(name = "radio")
            boolean hasRadios,
            @ForceBoolean
            @Json(name = "recordings")
            boolean hasRecordings,
            @ForceBoolean
            @Json(name = "vod")
            boolean hasVods) {
        return new PortalSections(hasApps, hasHomepage, hasLive, hasRadios, hasRecordings, hasVods);
    }

    /**
     * Returns false at the first flag that differs, checked in declaration order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PortalSections)) {
            return false;
        }
        PortalSections portalSections = (PortalSections) o;
        if (hasApps != portalSections.hasApps) {
            return false;
        }
        if (hasHomepage != portalSections.hasHomepage) {
            return false;
        }
        if (hasLive != portalSections.hasLive) {
            return false;
        }
        if (hasRadios != portalSections.hasRadios) {
            return false;
        }
        if (hasRecordings != portalSections.hasRecordings) {
            return false;
        }
        if (hasVods != portalSections.hasVods) {
            return false;
        }
        return true;
    }

    /**
     * Packs the flags into base-31 digits with apps as the most significant. With only hasVods
     * true the result is 1, only hasRecordings gives 31, and only hasApps gives 31^5 = 28629151.
     * Each digit is 0 or 1 and the total stays far below the int limit, so distinct flag sets
     * always get distinct hashes.
     */
    @Override
    public int hashCode() {
        int result = (hasApps ? 1 : 0) * 31;
        int result2 = (result + (hasHomepage ? 1 : 0)) * 31;
        int result3 = (result2 + (hasLive ? 1 : 0)) * 31;
        int result4 = (result3 + (hasRadios ? 1 : 0)) * 31;
        int result5 = (result4 + (hasRecordings ? 1 : 0)) * 31;
        return result5 + (hasVods ? 1 : 0);
    }

    /**
     * Prints each flag as name=true or name=false, in declaration order.
     */
    @Override
    public String toString() {
        return new StringBuilder("PortalSections(hasApps=").append(this.hasApps).append(", hasHomepage=").append(this.hasHomepage).append(", hasLive=").append(this.hasLive).append(", hasRadios=").append(this.hasRadios).append(", hasRecordings=").append(this.hasRecordings).append(", hasVods=").append(this.hasVods).append(')').toString();
    }
}
