/*
 * Holds the tuning parameters of one broadcast channel as an immutable value read from JSON whose
 * keys all carry the channels_broadcast_ prefix. The four int fields and the type string are
 * required, while bandwidth, modulation, plp and symbol rate are boxed and may be null. equals,
 * hashCode and toString all walk the nine fields in the same order, so two instances compare equal
 * only when every field matches.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * With generateAdapter set, Moshi uses BroadcastParametersJsonAdapter for this type, so that
 * adapter has to change whenever a field is added, removed or renamed here.
 */
@JsonClass(generateAdapter = true)
public final class BroadcastParameters {
    /**
     * Boxed fields are optional in the JSON and hold null when absent; the primitive int fields
     * have no null state, so the adapter rejects input that lacks them.
     */
    public final Integer bandwidth;
    public final int frequency;
    public final Integer modulation;
    public final int originalNetworkId;
    public final Integer plp;
    public final int serviceId;
    public final Integer symbolRate;
    public final int transportStreamId;
    /**
     * Never null: both the constructor and copy check it, and hashCode calls type.hashCode() with
     * no null guard.
     */
    public final String type;

    public BroadcastParameters(@Json(name = "channels_broadcast_bandwidth") Integer bandwidth, @Json(name = "channels_broadcast_frequency") int frequency, @Json(name = "channels_broadcast_modulation") Integer modulation, @Json(name = "channels_broadcast_original_network_id") int originalNetworkId, @Json(name = "channels_broadcast_plp") Integer plp, @Json(name = "channels_broadcast_service_id") int serviceId, @Json(name = "channels_broadcast_symbol_rate") Integer symbolRate, @Json(name = "channels_broadcast_transport_stream_id") int transportStreamId, @Json(name = "channels_broadcast_type") String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.bandwidth = bandwidth;
        this.frequency = frequency;
        this.modulation = modulation;
        this.originalNetworkId = originalNetworkId;
        this.plp = plp;
        this.serviceId = serviceId;
        this.symbolRate = symbolRate;
        this.transportStreamId = transportStreamId;
        this.type = type;
    }

    /**
     * Builds a fresh instance purely from the nine arguments; nothing is taken from this object,
     * so callers must pass every field, unchanged ones too, and type is checked as in the
     * constructor.
     */
    public final BroadcastParameters copy(@Json(name = "channels_broadcast_bandwidth") Integer bandwidth, @Json(name = "channels_broadcast_frequency") int frequency, @Json(name = "channels_broadcast_modulation") Integer modulation, @Json(name = "channels_broadcast_original_network_id") int originalNetworkId, @Json(name = "channels_broadcast_plp") Integer plp, @Json(name = "channels_broadcast_service_id") int serviceId, @Json(name = "channels_broadcast_symbol_rate") Integer symbolRate, @Json(name = "channels_broadcast_transport_stream_id") int transportStreamId, @Json(name = "channels_broadcast_type") String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return new BroadcastParameters(bandwidth, frequency, modulation, originalNetworkId, plp, serviceId, symbolRate, transportStreamId, type);
    }

    /**
     * Nullable Integers are compared with areEqual, which treats two nulls as equal, and ints with
     * !=; the first differing field ends the check.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BroadcastParameters)) {
            return false;
        }
        BroadcastParameters broadcastParameters = (BroadcastParameters) o;
        if (!Intrinsics.areEqual(this.bandwidth, broadcastParameters.bandwidth)) {
            return false;
        }
        if (this.frequency != broadcastParameters.frequency) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modulation, broadcastParameters.modulation)) {
            return false;
        }
        if (this.originalNetworkId != broadcastParameters.originalNetworkId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.plp, broadcastParameters.plp)) {
            return false;
        }
        if (this.serviceId != broadcastParameters.serviceId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.symbolRate, broadcastParameters.symbolRate)) {
            return false;
        }
        if (this.transportStreamId != broadcastParameters.transportStreamId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, broadcastParameters.type)) {
            return false;
        }
        return true;
    }

    /**
     * Standard 31-multiplier hash over the fields in declaration order, with a null Integer
     * counting as 0. Example: bandwidth null and frequency 7 give afterFrequency = (0 * 31 + 7) *
     * 31 = 217, which then absorbs modulation and the later fields the same way.
     */
    public int hashCode() {
        Integer bandwidth = this.bandwidth;
        int symbolRateHash = 0;
        int afterFrequency = (((bandwidth == null ? 0 : bandwidth.hashCode()) * 31) + this.frequency) * 31;
        Integer modulation = this.modulation;
        int afterOriginalNetworkId = (((afterFrequency + (modulation == null ? 0 : modulation.hashCode())) * 31) + this.originalNetworkId) * 31;
        Integer plp = this.plp;
        int afterServiceId = (((afterOriginalNetworkId + (plp == null ? 0 : plp.hashCode())) * 31) + this.serviceId) * 31;
        Integer symbolRate = this.symbolRate;
        if (symbolRate != null) {
            symbolRateHash = symbolRate.hashCode();
        }
        return this.type.hashCode() + ((((afterServiceId + symbolRateHash) * 31) + this.transportStreamId) * 31);
    }

    /**
     * Prints every field by name in declaration order; null values print as the text null.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("BroadcastParameters(bandwidth=");
        builder.append(this.bandwidth);
        builder.append(", frequency=");
        builder.append(this.frequency);
        builder.append(", modulation=");
        builder.append(this.modulation);
        builder.append(", originalNetworkId=");
        builder.append(this.originalNetworkId);
        builder.append(", plp=");
        builder.append(this.plp);
        builder.append(", serviceId=");
        builder.append(this.serviceId);
        builder.append(", symbolRate=");
        builder.append(this.symbolRate);
        builder.append(", transportStreamId=");
        builder.append(this.transportStreamId);
        builder.append(", type=");
        return builder.append(this.type).append(')').toString();
    }
}
