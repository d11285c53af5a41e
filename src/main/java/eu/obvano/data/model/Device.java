/*
 * Immutable value of four nullable region ids, each mapped to its JSON key by the @Json names on
 * the constructor parameters that the generated adapter reads. It also provides copy, equality,
 * hash and text form over all four fields.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class Device {
    /**
     * Any of the ids may be null, which the adapter produces when a key is absent or holds JSON
     * null.
     */
    public final Long dvbCRegionId;
    public final Long dvbSRegionId;
    public final Long dvbTRegionId;
    public final Long dvbT2RegionId;

    public Device(@Json(name = "devices_dvb_c_regions_id") Long dvbCRegionId, @Json(name = "devices_dvb_s_regions_id") Long dvbSRegionId, @Json(name = "devices_dvb_t_regions_id") Long dvbTRegionId, @Json(name = "devices_dvb_t2_regions_id") Long dvbT2RegionId) {
        this.dvbCRegionId = dvbCRegionId;
        this.dvbSRegionId = dvbSRegionId;
        this.dvbTRegionId = dvbTRegionId;
        this.dvbT2RegionId = dvbT2RegionId;
    }

    /**
     * No argument has a default here, so the current value of each field must be passed to keep it
     * unchanged.
     */
    public final Device copy(@Json(name = "devices_dvb_c_regions_id") Long dvbCRegionId, @Json(name = "devices_dvb_s_regions_id") Long dvbSRegionId, @Json(name = "devices_dvb_t_regions_id") Long dvbTRegionId, @Json(name = "devices_dvb_t2_regions_id") Long dvbT2RegionId) {
        return new Device(dvbCRegionId, dvbSRegionId, dvbTRegionId, dvbT2RegionId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Device)) {
            return false;
        }
        Device device = (Device) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, so two distinct
        // Long objects with the same value match.
        if (!Intrinsics.areEqual(this.dvbCRegionId, device.dvbCRegionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dvbSRegionId, device.dvbSRegionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dvbTRegionId, device.dvbTRegionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dvbT2RegionId, device.dvbT2RegionId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Long dvbCRegionId = this.dvbCRegionId;
        // Each step multiplies the running total by 31 and adds the next field's hash, with a null
        // field counting 0; for example, ids 1, null, 2, null give ((1*31+0)*31+2)*31+0 = 29853.
        int result = 0;
        int hashCode = (dvbCRegionId == null ? 0 : dvbCRegionId.hashCode()) * 31;
        Long dvbSRegionId = this.dvbSRegionId;
        int hashCode2 = (hashCode + (dvbSRegionId == null ? 0 : dvbSRegionId.hashCode())) * 31;
        Long dvbTRegionId = this.dvbTRegionId;
        int hashCode3 = (hashCode2 + (dvbTRegionId == null ? 0 : dvbTRegionId.hashCode())) * 31;
        Long dvbT2RegionId = this.dvbT2RegionId;
        if (dvbT2RegionId != null) {
            result = dvbT2RegionId.hashCode();
        }
        return hashCode3 + result;
    }

    @Override
    public String toString() {
        // Produces text such as Device(dvbCRegionId=1, dvbSRegionId=null, dvbTRegionId=2,
        // dvbT2RegionId=null).
        StringBuilder builder = new StringBuilder("Device(dvbCRegionId=");
        builder.append(this.dvbCRegionId);
        builder.append(", dvbSRegionId=");
        builder.append(this.dvbSRegionId);
        builder.append(", dvbTRegionId=");
        builder.append(this.dvbTRegionId);
        builder.append(", dvbT2RegionId=");
        builder.append(this.dvbT2RegionId);
        builder.append(')');
        return builder.toString();
    }
}
