/*
 * Reads and writes Device as a JSON object of four region-id keys, all handled by a single
 * nullable Long adapter from Moshi. Reading collects whichever known keys appear and skips unknown
 * names and their values. It builds a Device even from an empty object, leaving absent ids null.
 * Writing emits all four keys in a fixed order through the same adapter.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader;

public final class DeviceJsonAdapter extends JsonAdapter<Device> {
    /**
     * selectName returns 0 to 3 in this order, matching the Device constructor parameters, and -1
     * for any other name.
     */
    public final JsonReader.Options options = JsonReader.Options.of("devices_dvb_c_regions_id", "devices_dvb_s_regions_id", "devices_dvb_t_regions_id", "devices_dvb_t2_regions_id");
    public final JsonAdapter<Long> longAdapter;

    public DeviceJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Long.class is the boxed type, so the adapter reads and writes JSON null as a null Long.
        this.longAdapter = moshi.adapter(Long.class, EmptySet.INSTANCE, "dvbCRegionId");
    }

    @Override
    public Device fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Long dvbCRegionId = null;
        Long dvbSRegionId = null;
        Long dvbTRegionId = null;
        Long dvbT2RegionId = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // None of the four keys is required and no value is checked for null; a repeated key
            // keeps its last value.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                dvbT2RegionId = this.longAdapter.fromJson(reader);
                            }
                        } else {
                            dvbTRegionId = this.longAdapter.fromJson(reader);
                        }
                    } else {
                        dvbSRegionId = this.longAdapter.fromJson(reader);
                    }
                } else {
                    dvbCRegionId = this.longAdapter.fromJson(reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // No missing-property check is needed, because every constructor argument may be null.
        return new Device(dvbCRegionId, dvbSRegionId, dvbTRegionId, dvbT2RegionId);
    }

    @Override
    public void toJson(JsonWriter writer, Device value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Only a non-null Device is accepted; wrapping the adapter with nullSafe() makes it write
        // JSON null instead.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("devices_dvb_c_regions_id");
        this.longAdapter.toJson(writer, value.dvbCRegionId);
        writer.name("devices_dvb_s_regions_id");
        this.longAdapter.toJson(writer, value.dvbSRegionId);
        writer.name("devices_dvb_t_regions_id");
        this.longAdapter.toJson(writer, value.dvbTRegionId);
        writer.name("devices_dvb_t2_regions_id");
        this.longAdapter.toJson(writer, value.dvbT2RegionId);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Device)";
    }
}
