/*
 * Converts CastCustomData to and from a JSON object whose keys match the property names one for
 * one. fromJson gathers the twelve values into nullable locals, skips unknown keys, then insists
 * that the seven non-optional ones arrived before calling the constructor; toJson writes the same
 * twelve keys in options order. Four shared adapters, for nullable Long, String, primitive long
 * and Stream, handle the individual values.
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

public final class CastCustomDataJsonAdapter extends JsonAdapter<CastCustomData> {
    /**
     * Index in this list is what selectName returns, so it must match the case numbers in
     * fromJson; devicesIdentification sits before devicesHash here just as in the constructor.
     */
    public final JsonReader.Options options = JsonReader.Options.of("channelsId", "customersToken", "devicesIdentification", "devicesHash", "devicesType", "eventsId", "mwUrl", "offset", "profilesId", "stream", "timestamp", "vodsId");
    public final JsonAdapter<Long> nullableLongAdapter;
    /**
     * Delegates the nested Stream object to whatever adapter Moshi resolves for that class.
     */
    public final JsonAdapter<Stream> streamAdapter;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Long> longAdapter;

    /**
     * Each adapter is looked up once and shared by every property of its type; stringAdapter, for
     * example, serves all five String fields.
     */
    public CastCustomDataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.nullableLongAdapter = moshi.adapter(Long.class, EmptySet.INSTANCE, "channelsId");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "customersToken");
        this.longAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "profilesId");
        this.streamAdapter = moshi.adapter(Stream.class, EmptySet.INSTANCE, "stream");
    }

    @Override
    public CastCustomData fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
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
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // Unknown keys are skipped together with their whole value, so extra properties in
                // the payload do not fail the read.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    channelsId = (Long) this.nullableLongAdapter.fromJson(jsonReader);
                    break;
                // Unlike the constructor, which does not check it, the adapter refuses a null
                // customersToken; devicesType and stream below are required the same way.
                case 1:
                    customersToken = (String) this.stringAdapter.fromJson(jsonReader);
                    if (customersToken != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("customersToken", "customersToken", jsonReader);
                    }
                case 2:
                    devicesIdentification = (String) this.stringAdapter.fromJson(jsonReader);
                    if (devicesIdentification != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("devicesIdentification", "devicesIdentification", jsonReader);
                    }
                case 3:
                    devicesHash = (String) this.stringAdapter.fromJson(jsonReader);
                    if (devicesHash != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("devicesHash", "devicesHash", jsonReader);
                    }
                case 4:
                    devicesType = (String) this.stringAdapter.fromJson(jsonReader);
                    if (devicesType != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("devicesType", "devicesType", jsonReader);
                    }
                case 5:
                    eventsId = (Long) this.nullableLongAdapter.fromJson(jsonReader);
                    break;
                case 6:
                    mwUrl = (String) this.stringAdapter.fromJson(jsonReader);
                    if (mwUrl != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("mwUrl", "mwUrl", jsonReader);
                    }
                // offset, like the other nullable Long fields, stays null whether the key is
                // missing or holds JSON null.
                case 7:
                    offset = (Long) this.nullableLongAdapter.fromJson(jsonReader);
                    break;
                case 8:
                    profilesId = (Long) this.longAdapter.fromJson(jsonReader);
                    if (profilesId != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("profilesId", "profilesId", jsonReader);
                    }
                case 9:
                    stream = (Stream) this.streamAdapter.fromJson(jsonReader);
                    if (stream != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("stream", "stream", jsonReader);
                    }
                case 10:
                    timestamp = (Long) this.nullableLongAdapter.fromJson(jsonReader);
                    break;
                case 11:
                    vodsId = (Long) this.nullableLongAdapter.fromJson(jsonReader);
                    break;
            }
        }
        // Required keys are validated in options order, customersToken first and stream last, so
        // the earliest missing one names the error. Example: input lacking both mwUrl and stream
        // reports mwUrl.
        jsonReader.endObject();
        if (customersToken == null) {
            throw Util.missingProperty("customersToken", "customersToken", jsonReader);
        } else if (devicesIdentification == null) {
            throw Util.missingProperty("devicesIdentification", "devicesIdentification", jsonReader);
        } else if (devicesHash == null) {
            throw Util.missingProperty("devicesHash", "devicesHash", jsonReader);
        } else if (devicesType == null) {
            throw Util.missingProperty("devicesType", "devicesType", jsonReader);
        } else if (mwUrl == null) {
            throw Util.missingProperty("mwUrl", "mwUrl", jsonReader);
        } else if (profilesId == null) {
            throw Util.missingProperty("profilesId", "profilesId", jsonReader);
        } else if (stream != null) {
            // profilesId is unboxed here, after the checks above proved it non-null; every other
            // value is passed as read.
            return new CastCustomData(channelsId, customersToken, devicesIdentification, devicesHash, devicesType, eventsId, mwUrl, offset, profilesId.longValue(), stream, timestamp, vodsId);
        } else {
            throw Util.missingProperty("stream", "stream", jsonReader);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CastCustomData castCustomData) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null CastCustomData is rejected; wrap the adapter with nullSafe() to allow one.
        Objects.requireNonNull(castCustomData, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("channelsId");
        this.nullableLongAdapter.toJson(jsonWriter, castCustomData.channelsId);
        jsonWriter.name("customersToken");
        this.stringAdapter.toJson(jsonWriter, castCustomData.customersToken);
        jsonWriter.name("devicesIdentification");
        this.stringAdapter.toJson(jsonWriter, castCustomData.devicesIdentification);
        jsonWriter.name("devicesHash");
        this.stringAdapter.toJson(jsonWriter, castCustomData.devicesHash);
        jsonWriter.name("devicesType");
        this.stringAdapter.toJson(jsonWriter, castCustomData.devicesType);
        jsonWriter.name("eventsId");
        this.nullableLongAdapter.toJson(jsonWriter, castCustomData.eventsId);
        jsonWriter.name("mwUrl");
        this.stringAdapter.toJson(jsonWriter, castCustomData.mwUrl);
        jsonWriter.name("offset");
        this.nullableLongAdapter.toJson(jsonWriter, castCustomData.offset);
        jsonWriter.name("profilesId");
        // Writes the long value, then the name of the next property.
        this.longAdapter.toJson(jsonWriter, castCustomData.profilesId); jsonWriter.name("stream");
        // Writes the Stream value through streamAdapter under the stream key.
        this.streamAdapter.toJson(jsonWriter, castCustomData.stream);
        jsonWriter.name("timestamp");
        this.nullableLongAdapter.toJson(jsonWriter, castCustomData.timestamp);
        jsonWriter.name("vodsId");
        this.nullableLongAdapter.toJson(jsonWriter, castCustomData.vodsId);
        jsonWriter.endObject();
    }

    /**
     * Returns a fixed label naming the adapted class.
     */
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(CastCustomData)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(CastCustomData)";
    }
}
