/*
 * Converts BroadcastParameters to and from a flat JSON object whose nine keys carry the
 * channels_broadcast_ prefix. Reading collects each recognised key into a local holder, skips
 * unknown keys, then checks that the five required values arrived before calling the constructor.
 * Writing emits the same nine keys in the fixed order of the options list. One shared adapter per
 * value kind, nullable Integer, primitive int and String, does the per-field work in both
 * directions.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class BroadcastParametersJsonAdapter extends JsonAdapter<BroadcastParameters> {
    /**
     * Serves the four optional Integer fields; unlike intAdapter it lets a JSON null through as a
     * Java null.
     */
    public final JsonAdapter<Integer> nullableIntAdapter;
    /**
     * Position in this list is the index selectName returns, so cases 0 to 8 in fromJson must
     * follow this exact order; reordering the keys alone would put values into the wrong fields.
     */
    public final JsonReader.Options options = JsonReader.Options.of("channels_broadcast_bandwidth", "channels_broadcast_frequency", "channels_broadcast_modulation", "channels_broadcast_original_network_id", "channels_broadcast_plp", "channels_broadcast_service_id", "channels_broadcast_symbol_rate", "channels_broadcast_transport_stream_id", "channels_broadcast_type");
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;

    /**
     * The third argument of each moshi.adapter call names only the first property it serves; the
     * same instance is reused for every field of its kind.
     */
    public BroadcastParametersJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "bandwidth");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "frequency");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "type");
    }

    @Override
    public BroadcastParameters fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Integer bandwidth = null;
        Integer frequency = null;
        Integer modulation = null;
        Integer originalNetworkId = null;
        Integer plp = null;
        Integer serviceId = null;
        Integer symbolRate = null;
        Integer transportStreamId = null;
        String type = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // selectName returns -1 for a key outside options; skipName and skipValue step
                // over the name and its whole value, so unknown keys are tolerated.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                // Optional fields accept JSON null and need no check.
                case 0:
                    bandwidth = (Integer) this.nullableIntAdapter.fromJson(jsonReader);
                    break;
                // A required field read as null fails at once with unexpectedNull, naming both the
                // Java property and the JSON key. Example: channels_broadcast_frequency selects
                // index 1 and lands here.
                case 1:
                    frequency = (Integer) this.intAdapter.fromJson(jsonReader);
                    if (frequency != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("frequency", "channels_broadcast_frequency", jsonReader);
                    }
                case 2:
                    modulation = (Integer) this.nullableIntAdapter.fromJson(jsonReader);
                    break;
                case 3:
                    originalNetworkId = (Integer) this.intAdapter.fromJson(jsonReader);
                    if (originalNetworkId != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("originalNetworkId", "channels_broadcast_original_network_id", jsonReader);
                    }
                case 4:
                    plp = (Integer) this.nullableIntAdapter.fromJson(jsonReader);
                    break;
                case 5:
                    serviceId = (Integer) this.intAdapter.fromJson(jsonReader);
                    if (serviceId != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("serviceId", "channels_broadcast_service_id", jsonReader);
                    }
                case 6:
                    symbolRate = (Integer) this.nullableIntAdapter.fromJson(jsonReader);
                    break;
                case 7:
                    transportStreamId = (Integer) this.intAdapter.fromJson(jsonReader);
                    if (transportStreamId != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("transportStreamId", "channels_broadcast_transport_stream_id", jsonReader);
                    }
                case 8:
                    type = (String) this.stringAdapter.fromJson(jsonReader);
                    if (type != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("type", "channels_broadcast_type", jsonReader);
                    }
            }
        }
        // Consumes the closing brace before any missing-property error is raised.
        jsonReader.endObject();
        // Required keys are checked in a fixed order, so input missing both frequency and type
        // reports frequency; type is checked last, in the branch after the success case.
        if (frequency == null) {
            throw Util.missingProperty("frequency", "channels_broadcast_frequency", jsonReader);
        } else if (originalNetworkId == null) {
            throw Util.missingProperty("originalNetworkId", "channels_broadcast_original_network_id", jsonReader);
        } else if (serviceId == null) {
            throw Util.missingProperty("serviceId", "channels_broadcast_service_id", jsonReader);
        } else if (transportStreamId == null) {
            throw Util.missingProperty("transportStreamId", "channels_broadcast_transport_stream_id", jsonReader);
        } else if (type != null) {
            // The Integer holders are unboxed only here, once every required one is known to be
            // non-null.
            return new BroadcastParameters(bandwidth, frequency.intValue(), modulation, originalNetworkId.intValue(), plp, serviceId.intValue(), symbolRate, transportStreamId.intValue(), type);
        } else {
            throw Util.missingProperty("type", "channels_broadcast_type", jsonReader);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, BroadcastParameters broadcastParameters) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value is rejected with NullPointerException; nullable BroadcastParameters values
        // need a nullSafe() wrapper of this adapter.
        Objects.requireNonNull(broadcastParameters, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("channels_broadcast_bandwidth");
        this.nullableIntAdapter.toJson(jsonWriter, broadcastParameters.bandwidth);
        jsonWriter.name("channels_broadcast_frequency");
        // Writes the int value, then the name of the next property.
        this.intAdapter.toJson(jsonWriter, broadcastParameters.frequency); jsonWriter.name("channels_broadcast_modulation");
        this.nullableIntAdapter.toJson(jsonWriter, broadcastParameters.modulation);
        jsonWriter.name("channels_broadcast_original_network_id");
        this.intAdapter.toJson(jsonWriter, broadcastParameters.originalNetworkId); jsonWriter.name("channels_broadcast_plp");
        this.nullableIntAdapter.toJson(jsonWriter, broadcastParameters.plp);
        jsonWriter.name("channels_broadcast_service_id");
        this.intAdapter.toJson(jsonWriter, broadcastParameters.serviceId); jsonWriter.name("channels_broadcast_symbol_rate");
        this.nullableIntAdapter.toJson(jsonWriter, broadcastParameters.symbolRate);
        jsonWriter.name("channels_broadcast_transport_stream_id");
        this.intAdapter.toJson(jsonWriter, broadcastParameters.transportStreamId); jsonWriter.name("channels_broadcast_type");
        this.stringAdapter.toJson(jsonWriter, broadcastParameters.type);
        jsonWriter.endObject();
    }

    /**
     * Returns a fixed label; the check runs on a constant, so it cannot fail.
     */
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(BroadcastParameters)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(BroadcastParameters)";
    }
}
