/*
 * Groups twelve values into one immutable, JSON-serialisable object: device identification, hash
 * and type, a customer token, the mwUrl string, a profile id, a Stream, and optional channel,
 * event and VOD ids with an offset and timestamp. equals, hashCode and toString visit the fields
 * in constructor order, so that order decides both equality and output.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CastCustomData {
    /**
     * The boxed Long fields are optional and hold null when unknown; profilesId is a primitive
     * long and cannot be null.
     */
    public final Long channelsId;
    public final String customersToken;
    public final String devicesHash;
    public final String devicesIdentification;
    public final String devicesType;
    public final Long eventsId;
    public final String mwUrl;
    public final Long offset;
    public final long profilesId;
    /**
     * Nested Stream value whose own equals and hashCode take part in this class's equality and
     * hash.
     */
    public final Stream stream;
    public final Long timestamp;
    public final Long vodsId;

    /**
     * Parameter order differs from field declaration order: devicesIdentification comes before
     * devicesHash, and positional callers must follow it. Only devicesIdentification, devicesHash
     * and mwUrl are null-checked here.
     */
    public CastCustomData(Long channelsId, String customersToken, String devicesIdentification, String devicesHash, String devicesType, Long eventsId, String mwUrl, Long offset, long profilesId, Stream stream, Long timestamp, Long vodsId) {
        Intrinsics.checkNotNullParameter(devicesIdentification, "devicesIdentification");
        Intrinsics.checkNotNullParameter(devicesHash, "devicesHash");
        Intrinsics.checkNotNullParameter(mwUrl, "mwUrl");
        this.channelsId = channelsId;
        this.customersToken = customersToken;
        this.devicesIdentification = devicesIdentification;
        this.devicesHash = devicesHash;
        this.devicesType = devicesType;
        this.eventsId = eventsId;
        this.mwUrl = mwUrl;
        this.offset = offset;
        this.profilesId = profilesId;
        this.stream = stream;
        this.timestamp = timestamp;
        this.vodsId = vodsId;
    }

    /**
     * Compares the twelve fields in constructor order; boxed values, strings and stream go through
     * areEqual, which treats two nulls as equal, and profilesId is compared with !=.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CastCustomData)) {
            return false;
        }
        CastCustomData castCustomData = (CastCustomData) obj;
        if (!Intrinsics.areEqual(this.channelsId, castCustomData.channelsId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customersToken, castCustomData.customersToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.devicesIdentification, castCustomData.devicesIdentification)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.devicesHash, castCustomData.devicesHash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.devicesType, castCustomData.devicesType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventsId, castCustomData.eventsId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mwUrl, castCustomData.mwUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.offset, castCustomData.offset)) {
            return false;
        }
        if (this.profilesId != castCustomData.profilesId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stream, castCustomData.stream)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestamp, castCustomData.timestamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vodsId, castCustomData.vodsId)) {
            return false;
        }
        return true;
    }

    /**
     * Builds the usual 31-multiplier hash in constructor order. channelsId, eventsId, offset,
     * timestamp and vodsId count as 0 when null; the other reference fields are hashed directly.
     */
    public int hashCode() {
        Long channelsId = this.channelsId;
        int vodsIdHash = 0;
        int channelsIdHash = (channelsId == null ? 0 : channelsId.hashCode()) * 31;
        int upToCustomersToken = (this.customersToken.hashCode() + channelsIdHash) * 31;
        int upToDevicesIdentification = (this.devicesIdentification.hashCode() + upToCustomersToken) * 31;
        int upToDevicesHash = (this.devicesHash.hashCode() + upToDevicesIdentification) * 31;
        int upToDevicesType = (this.devicesType.hashCode() + upToDevicesHash) * 31;
        Long eventsId = this.eventsId;
        int upToEventsId = (upToDevicesType + (eventsId == null ? 0 : eventsId.hashCode())) * 31;
        int upToMwUrl = (this.mwUrl.hashCode() + upToEventsId) * 31;
        Long offset = this.offset;
        int offsetHash = offset == null ? 0 : offset.hashCode();
        // Folds the long into an int the way Long.hashCode does. Example: profilesId = 4294967296
        // (2^32) gives 2^32 ^ 1, whose low 32 bits cast to int are 1.
        long profilesId = this.profilesId;
        int upToStream = (this.stream.hashCode() + ((((upToMwUrl + offsetHash) * 31) + ((int) (profilesId ^ (profilesId >>> 32)))) * 31)) * 31;
        Long timestamp = this.timestamp;
        int upToTimestamp = (upToStream + (timestamp == null ? 0 : timestamp.hashCode())) * 31;
        Long vodsId = this.vodsId;
        if (vodsId != null) {
            vodsIdHash = vodsId.hashCode();
        }
        return upToTimestamp + vodsIdHash;
    }

    /**
     * Lists every field by name in constructor order; null values print as null.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("CastCustomData(channelsId=");
        builder.append(this.channelsId);
        builder.append(", customersToken=");
        builder.append(this.customersToken);
        builder.append(", devicesIdentification=");
        builder.append(this.devicesIdentification);
        builder.append(", devicesHash=");
        builder.append(this.devicesHash);
        builder.append(", devicesType=");
        builder.append(this.devicesType);
        builder.append(", eventsId=");
        builder.append(this.eventsId);
        builder.append(", mwUrl=");
        builder.append(this.mwUrl);
        builder.append(", offset=");
        builder.append(this.offset);
        builder.append(", profilesId=");
        builder.append(this.profilesId);
        builder.append(", stream=");
        builder.append(this.stream);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", vodsId=");
        builder.append(this.vodsId);
        builder.append(')');
        return builder.toString();
    }
}
