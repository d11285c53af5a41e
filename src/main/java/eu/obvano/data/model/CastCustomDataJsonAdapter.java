package eu.obvano.data.model;

import cd.Intrinsics;

import gi.EmptySet;

import java.util.Objects;

import lg.JsonAdapter;
import lg.JsonReader;
import lg.JsonWriter;
import lg.Moshi;

import ng.Util;

import rg.e_2;

/**
 * JSON adapter for CastCustomData. The option indexes 0 to 11 must match the switch cases below.
 */
public final class CastCustomDataJsonAdapter extends JsonAdapter<CastCustomData> {
    public final JsonReader.Options options = JsonReader.Options.of("channelsId", "customersToken", "devicesIdentification", "devicesHash", "devicesType", "eventsId", "mwUrl", "offset", "profilesId", "stream", "timestamp", "vodsId");
    public final JsonAdapter<Long> nullableLongAdapter;
    public final JsonAdapter<Stream> streamAdapter;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Long> longAdapter;

    public CastCustomDataJsonAdapter(Moshi moshi) {
        Intrinsics.g(moshi, "moshi");
        this.nullableLongAdapter = moshi.adapter(Long.class, EmptySet.INSTANCE, "channelsId");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "customersToken");
        // profilesId is read with the primitive adapter, so a JSON null for it is an error.
        this.longAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "profilesId");
        this.streamAdapter = moshi.adapter(Stream.class, EmptySet.INSTANCE, "stream");
    }

    @Override
    public CastCustomData fromJson(JsonReader jsonReader) {
        Intrinsics.g(jsonReader, "reader");
        jsonReader.b();
        Long profilesId = null;
        Long channelsId = null;
        String customersToken = null;
        String devicesIdentification = null;
        String devicesHash = null;
        String devicesType = null;
        Long eventsId = null;
        String mwUrl = null;
        Long offset = null;
        Stream stream = null;
        Long timestamp = null;
        Long vodsId = null;
        while (jsonReader.f()) {
            switch (jsonReader.w(this.options)) {
                case -1:
                    jsonReader.y();
                    jsonReader.V();
                    break;
                case 0:
                    channelsId = (Long) this.nullableLongAdapter.fromJson(jsonReader);
                    break;
                case 1:
                    customersToken = (String) this.stringAdapter.fromJson(jsonReader);
                    if (customersToken != null) {
                        break;
                    } else {
                        throw Util.n("customersToken", "customersToken", jsonReader);
                    }
                case 2:
                    devicesIdentification = (String) this.stringAdapter.fromJson(jsonReader);
                    if (devicesIdentification != null) {
                        break;
                    } else {
                        throw Util.n("devicesIdentification", "devicesIdentification", jsonReader);
                    }
                case 3:
                    devicesHash = (String) this.stringAdapter.fromJson(jsonReader);
                    if (devicesHash != null) {
                        break;
                    } else {
                        throw Util.n("devicesHash", "devicesHash", jsonReader);
                    }
                case 4:
                    devicesType = (String) this.stringAdapter.fromJson(jsonReader);
                    if (devicesType != null) {
                        break;
                    } else {
                        throw Util.n("devicesType", "devicesType", jsonReader);
                    }
                case 5:
                    eventsId = (Long) this.nullableLongAdapter.fromJson(jsonReader);
                    break;
                case 6:
                    mwUrl = (String) this.stringAdapter.fromJson(jsonReader);
                    if (mwUrl != null) {
                        break;
                    } else {
                        throw Util.n("mwUrl", "mwUrl", jsonReader);
                    }
                case 7:
                    offset = (Long) this.nullableLongAdapter.fromJson(jsonReader);
                    break;
                case 8:
                    profilesId = (Long) this.longAdapter.fromJson(jsonReader);
                    if (profilesId != null) {
                        break;
                    } else {
                        throw Util.n("profilesId", "profilesId", jsonReader);
                    }
                case 9:
                    stream = (Stream) this.streamAdapter.fromJson(jsonReader);
                    if (stream != null) {
                        break;
                    } else {
                        throw Util.n("stream", "stream", jsonReader);
                    }
                case 10:
                    timestamp = (Long) this.nullableLongAdapter.fromJson(jsonReader);
                    break;
                case 11:
                    vodsId = (Long) this.nullableLongAdapter.fromJson(jsonReader);
                    break;
            }
        }
        // Missing fields are reported in the order checked, starting with customersToken; stream
        // is checked last.
        jsonReader.d();
        if (customersToken == null) {
            throw Util.g("customersToken", "customersToken", jsonReader);
        } else if (devicesIdentification == null) {
            throw Util.g("devicesIdentification", "devicesIdentification", jsonReader);
        } else if (devicesHash == null) {
            throw Util.g("devicesHash", "devicesHash", jsonReader);
        } else if (devicesType == null) {
            throw Util.g("devicesType", "devicesType", jsonReader);
        } else if (mwUrl == null) {
            throw Util.g("mwUrl", "mwUrl", jsonReader);
        } else if (profilesId == null) {
            throw Util.g("profilesId", "profilesId", jsonReader);
        } else if (stream != null) {
            return new CastCustomData(channelsId, customersToken, devicesIdentification, devicesHash, devicesType, eventsId, mwUrl, offset, profilesId.longValue(), stream, timestamp, vodsId);
        } else {
            throw Util.g("stream", "stream", jsonReader);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CastCustomData castCustomData) {
        Intrinsics.g(jsonWriter, "writer");
        Objects.requireNonNull(castCustomData, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.b();
        jsonWriter.g("channelsId");
        this.nullableLongAdapter.toJson(jsonWriter, castCustomData.channelsId);
        jsonWriter.g("customersToken");
        this.stringAdapter.toJson(jsonWriter, castCustomData.customersToken);
        jsonWriter.g("devicesIdentification");
        this.stringAdapter.toJson(jsonWriter, castCustomData.devicesIdentification);
        jsonWriter.g("devicesHash");
        this.stringAdapter.toJson(jsonWriter, castCustomData.devicesHash);
        jsonWriter.g("devicesType");
        this.stringAdapter.toJson(jsonWriter, castCustomData.devicesType);
        jsonWriter.g("eventsId");
        this.nullableLongAdapter.toJson(jsonWriter, castCustomData.eventsId);
        jsonWriter.g("mwUrl");
        this.stringAdapter.toJson(jsonWriter, castCustomData.mwUrl);
        jsonWriter.g("offset");
        this.nullableLongAdapter.toJson(jsonWriter, castCustomData.offset);
        jsonWriter.g("profilesId");
        // Writes the long value, then the name of the next property.
        e_2.a(castCustomData.profilesId, this.longAdapter, jsonWriter, "stream");
        this.streamAdapter.toJson(jsonWriter, castCustomData.stream);
        jsonWriter.g("timestamp");
        this.nullableLongAdapter.toJson(jsonWriter, castCustomData.timestamp);
        jsonWriter.g("vodsId");
        this.nullableLongAdapter.toJson(jsonWriter, castCustomData.vodsId);
        jsonWriter.f();
    }

    public String toString() {
        // Always returns the fixed adapter name.
        Intrinsics.e("GeneratedJsonAdapter(CastCustomData)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(CastCustomData)";
    }
}
