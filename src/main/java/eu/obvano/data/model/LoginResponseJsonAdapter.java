/*
 * Reads and writes LoginResponse as a JSON object through Moshi. The constructor looks up one
 * adapter per field and takes the flag's qualifier annotations reflectively from this class's own
 * annotated field, so Moshi picks whatever adapter is registered for @ForceBoolean. fromJson
 * collects the four values into boxed locals where null means not seen, then checks customerId,
 * the flag and token in that order before building the result. toJson writes all four keys,
 * writing viewerId as null when it is absent.
 */
package eu.obvano.data.model;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import eu.obvano.data.network.utils.ForceBoolean;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Objects;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

public final class LoginResponseJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    /**
     * The annotation on this field is read back by field name in the constructor, so the field
     * name and the string passed to getFieldJsonQualifierAnnotations must stay in step or the
     * lookup fails.
     */
    @ForceBoolean
    private final JsonAdapter<Boolean> booleanAtForceBooleanAdapter;
    public final JsonAdapter<Long> longAdapter;
    public final JsonAdapter<String> stringAdapter;
    /**
     * This adapter is looked up for the boxed Long class and its result is stored without a null
     * check, while longAdapter uses the primitive long type.
     */
    public final JsonAdapter<Long> nullableLongAdapter;

    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Long customerId = null;
        Boolean isSocialRegistrationFinished = null;
        String token = null;
        Long viewerId = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // The result comes back boxed; a null is turned into unexpectedNull so that
                    // customerId can be unboxed safely later.
                    Long parsedCustomerId = this.longAdapter.fromJson(jsonReader);
                    if (parsedCustomerId == null) {
                        throw Util.unexpectedNull("customerId", "customers_id", jsonReader);
                    }
                    customerId = parsedCustomerId;
                } else if (index == 1) {
                    Boolean parsedFlag = this.booleanAtForceBooleanAdapter.fromJson(jsonReader);
                    if (parsedFlag == null) {
                        throw Util.unexpectedNull("isSocialRegistrationFinished", "device_motv_social_registration_completed", jsonReader);
                    }
                    isSocialRegistrationFinished = parsedFlag;
                } else if (index == 2) {
                    // A token that is present but null fails here; an absent token fails only
                    // after the loop.
                    token = this.stringAdapter.fromJson(jsonReader);
                    if (token == null) {
                        throw Util.unexpectedNull("token", "customers_token", jsonReader);
                    }
                } else if (index == 3) {
                    // viewerId is optional: a JSON null and a missing key both leave it null.
                    viewerId = this.nullableLongAdapter.fromJson(jsonReader);
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Required fields are checked in the order customerId, flag, token; an object holding only
        // customers_token therefore reports customerId as missing first.
        if (customerId == null) {
            throw Util.missingProperty("customerId", "customers_id", jsonReader);
        } else if (isSocialRegistrationFinished == null) {
            throw Util.missingProperty("isSocialRegistrationFinished", "device_motv_social_registration_completed", jsonReader);
        } else if (token != null) {
            return new LoginResponse(customerId.longValue(), isSocialRegistrationFinished.booleanValue(), token, viewerId);
        } else {
            throw Util.missingProperty("token", "customers_token", jsonReader);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Objects.requireNonNull(obj, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        LoginResponse loginResponse = (LoginResponse) obj;
        jsonWriter.beginObject();
        jsonWriter.name("customers_id");
        // Two statements share this line: the id is boxed and written, then the flag's key name is
        // written.
        this.longAdapter.toJson(jsonWriter, loginResponse.customerId); jsonWriter.name("device_motv_social_registration_completed");
        this.booleanAtForceBooleanAdapter.toJson(jsonWriter, loginResponse.isSocialRegistrationFinished); jsonWriter.name("customers_token");
        this.stringAdapter.toJson(jsonWriter, loginResponse.token);
        jsonWriter.name("device_motv_viewers_id");
        this.nullableLongAdapter.toJson(jsonWriter, loginResponse.viewerId);
        jsonWriter.endObject();
    }

    public LoginResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = JsonReader.Options.of("customers_id", "device_motv_social_registration_completed", "customers_token", "device_motv_viewers_id");
        Set<? extends Annotation> emptySet = EmptySet.INSTANCE;
        // Long.TYPE is the primitive long class, which backs the non-null customerId.
        this.longAdapter = moshi.adapter(Long.TYPE, emptySet, "customerId");
        this.booleanAtForceBooleanAdapter = moshi.adapter(Boolean.TYPE, Types.getFieldJsonQualifierAnnotations(LoginResponseJsonAdapter.class, "booleanAtForceBooleanAdapter"), "isSocialRegistrationFinished");
        this.stringAdapter = moshi.adapter(String.class, emptySet, "token");
        this.nullableLongAdapter = moshi.adapter(Long.class, emptySet, "viewerId");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(LoginResponse)");
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
