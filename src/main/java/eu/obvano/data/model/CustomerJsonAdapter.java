/*
 * Reads and writes Customer as a JSON object with six snake-case keys, using long, boolean, string
 * and int adapters from Moshi that are shared among the properties. While reading, each known
 * key's value is checked for null, and the two recording counters start at zero and clear a bit in
 * an int mask when they appear. After the object ends, the primary constructor is called directly
 * if both counters were read. Otherwise the Kotlin default-argument constructor is looked up once
 * by reflection, cached in a volatile field, and called with the mask, so Customer applies its own
 * defaults to any counter that was not read. A missing required key raises a missing-property
 * error on either path.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class CustomerJsonAdapter extends JsonAdapter<Customer> {
    /**
     * Cached default-argument constructor, which stays null until the first read that lacks a
     * counter; volatile, so a value stored by one thread is visible to other threads.
     */
    public volatile Constructor<Customer> constructorRef;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<Long> longAdapter;
    /**
     * selectName returns the position in this list: 0 id, 1 recommendation flag, 2 login, 3
     * profile id, 4 recording length, 5 recording used, and -1 for any other name.
     */
    public final JsonReader.Options options = JsonReader.Options.of("customers_id", "customers_recommendation_engine_enabled", "customers_login", "customers_profiles_id", "customers_recording_length", "customers_recording_used");
    public final JsonAdapter<String> stringAdapter;

    public CustomerJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        EmptySet emptySet = EmptySet.INSTANCE;
        // One long adapter serves both id and mainProfileId, and one int adapter serves both
        // counters; the third argument is only the property name Moshi uses when it reports a
        // failed adapter lookup.
        this.longAdapter = moshi.adapter(Long.TYPE, emptySet, "id");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, emptySet, "isRecommendationEngineEnabled");
        this.stringAdapter = moshi.adapter(String.class, emptySet, "login");
        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet, "recordingLength");
    }

    @Override
    public Customer fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Both counters start at 0 and change only if their keys appear; a counter that is not
            // read keeps 0, and its bit stays set in the mask.
            Integer recordingLength = 0;
            reader.beginObject();
            Integer recordingUsed = recordingLength;
            // Each cleared bit marks a property that was read instead of taking its default value.
            int mask = -1;
            Long id = null;
            Boolean isRecommendationEngineEnabled = null;
            String login = null;
            Long mainProfileId = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        id = this.longAdapter.fromJson(reader);
                        if (id == null) {
                            throw Util.unexpectedNull("id", "customers_id", reader);
                        }
                    } else if (index == 1) {
                        isRecommendationEngineEnabled = this.booleanAdapter.fromJson(reader);
                        if (isRecommendationEngineEnabled == null) {
                            throw Util.unexpectedNull("isRecommendationEngineEnabled", "customers_recommendation_engine_enabled", reader);
                        }
                    } else if (index == 2) {
                        login = this.stringAdapter.fromJson(reader);
                        if (login == null) {
                            throw Util.unexpectedNull("login", "customers_login", reader);
                        }
                    } else if (index == 3) {
                        mainProfileId = this.longAdapter.fromJson(reader);
                        if (mainProfileId == null) {
                            throw Util.unexpectedNull("mainProfileId", "customers_profiles_id", reader);
                        }
                    } else if (index == 4) {
                        recordingLength = this.intAdapter.fromJson(reader);
                        if (recordingLength == null) {
                            throw Util.unexpectedNull("recordingLength", "customers_recording_length", reader);
                        }
                        // Clearing bit 4 (value 16) records that recordingLength was read: -1 &
                        // -17 = -17.
                        mask &= -17;
                    } else if (index == 5) {
                        recordingUsed = this.intAdapter.fromJson(reader);
                        if (recordingUsed == null) {
                            throw Util.unexpectedNull("recordingUsed", "customers_recording_used", reader);
                        }
                        // Clearing bit 5 (value 32) records that recordingUsed was read; after
                        // both counters, -1 & -17 & -33 = -49.
                        mask &= -33;
                    } else {
                        continue;
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // A mask of -49 means both counter bits are clear, so every argument came from JSON
            // and the primary constructor suffices; if either bit is still set, the reflective
            // path below is taken.
            if (mask == -49) {
                if (id == null) {
                    throw Util.missingProperty("id", "customers_id", reader);
                } else if (isRecommendationEngineEnabled == null) {
                    throw Util.missingProperty("isRecommendationEngineEnabled", "customers_recommendation_engine_enabled", reader);
                } else if (login == null) {
                    throw Util.missingProperty("login", "customers_login", reader);
                } else if (mainProfileId != null) {
                    return new Customer(id.longValue(), isRecommendationEngineEnabled.booleanValue(), login, mainProfileId.longValue(), recordingLength.intValue(), recordingUsed.intValue());
                } else {
                    throw Util.missingProperty("mainProfileId", "customers_profiles_id", reader);
                }
            } else {
                Constructor<Customer> constructor = this.constructorRef;
                if (constructor == null) {
                    // The lookup runs only while nothing is cached. Its parameter list is the one
                    // Kotlin generates for default arguments: the six properties, then an int
                    // mask, then a marker type.
                    constructor = Customer.class.getDeclaredConstructor(new Class[]{Long.TYPE, Boolean.TYPE, String.class, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "Customer::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,\n          Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,\n          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,\n          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }");
                }
                // Slots 0 to 5 hold the property values, slot 6 holds the mask, and slot 7 holds
                // the marker argument, which is passed as null.
                Object[] args = new Object[8];
                // Required values are checked in the order id, recommendation flag, login, profile
                // id, so the first one missing is the one reported.
                if (id != null) {
                    args[0] = Long.valueOf(id.longValue());
                    if (isRecommendationEngineEnabled != null) {
                        args[1] = Boolean.valueOf(isRecommendationEngineEnabled.booleanValue());
                        if (login != null) {
                            args[2] = login;
                            if (mainProfileId != null) {
                                args[3] = Long.valueOf(mainProfileId.longValue());
                                args[4] = recordingLength;
                                args[5] = recordingUsed;
                                // With only customers_recording_length present, the mask is -17,
                                // so bit 5 stays set and Customer uses its own default for
                                // recordingUsed instead of the 0 in slot 5.
                                args[6] = Integer.valueOf(mask);
                                args[7] = null;
                                Customer newInstance = constructor.newInstance(args);
                                Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInstance(\n          id ?: throw Util.missingProperty(\"id\", \"customers_id\", reader),\n          isRecommendationEngineEnabled ?:\n              throw Util.missingProperty(\"isRecommendationEngineEnabled\",\n              \"customers_recommendation_engine_enabled\", reader),\n          login ?: throw Util.missingProperty(\"login\", \"customers_login\", reader),\n          mainProfileId ?: throw Util.missingProperty(\"mainProfileId\", \"customers_profiles_id\",\n              reader),\n          recordingLength,\n          recordingUsed,\n          mask0,\n          /* DefaultConstructorMarker */ null\n      )");
                                return newInstance;
                            }
                            throw Util.missingProperty("mainProfileId", "customers_profiles_id", reader);
                        }
                        throw Util.missingProperty("login", "customers_login", reader);
                    }
                    throw Util.missingProperty("isRecommendationEngineEnabled", "customers_recommendation_engine_enabled", reader);
                }
                throw Util.missingProperty("id", "customers_id", reader);
            }
        } catch (Throwable thrown) {
            // Reflection can throw checked exceptions that fromJson does not declare, such as
            // NoSuchMethodException or InvocationTargetException, and a missing-property error can
            // be thrown as well; all of these pass through unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Customer value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // All six keys are written, counters included even when they equal their defaults, in the
        // same order as the options list.
        writer.beginObject();
        writer.name("customers_id");
        this.longAdapter.toJson(writer, Long.valueOf(value.getId()));
        writer.name("customers_recommendation_engine_enabled");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value.isRecommendationEngineEnabled()));
        writer.name("customers_login");
        this.stringAdapter.toJson(writer, value.getLogin());
        writer.name("customers_profiles_id");
        this.longAdapter.toJson(writer, Long.valueOf(value.getMainProfileId()));
        writer.name("customers_recording_length");
        this.intAdapter.toJson(writer, Integer.valueOf(value.getRecordingLength()));
        writer.name("customers_recording_used");
        this.intAdapter.toJson(writer, Integer.valueOf(value.getRecordingUsed()));
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Customer)";
    }

    // Rethrows any throwable, including checked reflection exceptions, unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred type T lets checked throwables escape without a
        // throws clause, and the RuntimeException return type lets call sites write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
