package eu.obvano.data.model;

import cd.Intrinsics;

import gi.EmptySet;

import java.util.Objects;

import lg.JsonAdapter;
import lg.JsonWriter;
import lg.Moshi;
import lg.JsonReader;

/**
 * Every Device field is an optional Long, so no key is required and nulls are accepted as they
 * are.
 */
public final class DeviceJsonAdapter extends JsonAdapter<Device> {
    public final JsonReader.Options options = JsonReader.Options.of("devices_dvb_c_regions_id", "devices_dvb_s_regions_id", "devices_dvb_t_regions_id", "devices_dvb_t2_regions_id");
    public final JsonAdapter<Long> longAdapter;

    public DeviceJsonAdapter(Moshi moshi) {
        Intrinsics.g(moshi, "moshi");
        // One Long adapter, boxed rather than primitive, serves all four fields, since each of
        // them accepts null.
        this.longAdapter = moshi.adapter(Long.class, EmptySet.INSTANCE, "dvbCRegionId");
    }

    @Override
    public Device fromJson(JsonReader reader) {
        Intrinsics.g(reader, "reader");
        reader.b();
        Long dvbCRegionId = null;
        Long dvbSRegionId = null;
        Long dvbTRegionId = null;
        Long dvbT2RegionId = null;
        // Keys can come in any order; a repeated key keeps its last value.
        while (reader.f()) {
            int index = reader.w(this.options);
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
                // Unknown keys are skipped together with their values.
                reader.y();
                reader.V();
            }
        }
        reader.d();
        // A missing key leaves that region id null rather than raising an error.
        return new Device(dvbCRegionId, dvbSRegionId, dvbTRegionId, dvbT2RegionId);
    }

    @Override
    public void toJson(JsonWriter writer, Device value) {
        Intrinsics.g(writer, "writer");
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.b();
        writer.g("devices_dvb_c_regions_id");
        // Null values are written out as they are, so every key is always present in the output.
        this.longAdapter.toJson(writer, value.dvbCRegionId);
        writer.g("devices_dvb_s_regions_id");
        this.longAdapter.toJson(writer, value.dvbSRegionId);
        writer.g("devices_dvb_t_regions_id");
        this.longAdapter.toJson(writer, value.dvbTRegionId);
        writer.g("devices_dvb_t2_regions_id");
        this.longAdapter.toJson(writer, value.dvbT2RegionId);
        writer.f();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Device)";
    }
}
