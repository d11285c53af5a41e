/*
 * Reads and writes a ThumbnailsManifest as a JSON object with keys "url", "formula" and "uptime",
 * and hands the nested formula object to its own adapter. The manifest's timestamp never appears
 * in JSON: toJson does not write it and fromJson supplies it, so a write-then-read round trip
 * yields a new timestamp. fromJson records in a bit mask whether the optional uptime arrived. If
 * it did, the public constructor is called directly; if not, a reflective constructor that takes
 * the mask fills in the declared defaults.
 */
package eu.obvano.data.model;

import kotlin.collections.EmptySet;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class ThumbnailsManifestJsonAdapter extends JsonAdapter {

    public final JsonAdapter<String> folderUrlAdapter;
    public final JsonAdapter<ThumbnailsManifestFormula> formulaAdapter;
    public final JsonAdapter<Long> uptimeAdapter;
    public final JsonReader.Options options;
    /**
     * Cached reflective constructor, looked up the first time the defaults path runs. The field is
     * volatile so a value stored by one thread is seen by others, which at worst repeat the lookup
     * and store the same constructor.
     */
    public volatile Constructor<ThumbnailsManifest> constructorRef;

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        try {
            // Boxed zero that serves both as the placeholder timestamp argument and as uptime's
            // starting value.
            Long timestamp = 0L;
            reader.beginObject();
            Long uptime = timestamp;
            String folderUrl = null;
            ThumbnailsManifestFormula formula = null;
            // All bits set means every defaultable parameter still takes its default; bit 3 (value
            // 8) belongs to uptime, the fourth constructor parameter.
            int mask = -1;

            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        folderUrl = this.folderUrlAdapter.fromJson(reader);
                        if (folderUrl == null) {
                            throw Util.unexpectedNull("folderUrl", "url", reader);
                        }
                        break;
                    case 1:
                        formula = this.formulaAdapter.fromJson(reader);
                        if (formula == null) {
                            throw Util.unexpectedNull("formula", "formula", reader);
                        }
                        break;
                    case 2:
                        uptime = this.uptimeAdapter.fromJson(reader);
                        if (uptime == null) {
                            throw Util.unexpectedNull("uptime", "uptime", reader);
                        }

                        // uptime was present, so its default-value bit is cleared
                        mask &= -9;
                }
            }

            reader.endObject();
            // Equals -9 only when uptime was read, because -1 & -9 leaves every bit set except bit
            // 3. Folder URL and formula are still checked here because both are required.
            if (mask == -9) {
                if (folderUrl == null) {
                    throw Util.missingProperty("folderUrl", "url", reader);
                } else if (formula == null) {
                    throw Util.missingProperty("formula", "formula", reader);
                } else {
                    // The timestamp parameter gets its default, the current time.
                    return new ThumbnailsManifest(folderUrl, formula, System.currentTimeMillis(), uptime.longValue());
                }
            } else {
                // Reads the volatile field once into a local so the rest of the call uses a single
                // reference.
                Constructor<ThumbnailsManifest> localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    Class<ThumbnailsManifest> manifestClass = ThumbnailsManifest.class;
                    // The parameter list is the four constructor parameters plus an int mask and a
                    // marker type. It must match the manifest's declared synthetic constructor, or
                    // getDeclaredConstructor throws NoSuchMethodException, which the outer catch
                    // rethrows.
                    Class[] parameterTypes = new Class[]{String.class, ThumbnailsManifestFormula.class, long.class, long.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER};
                    localConstructor = manifestClass.getDeclaredConstructor(parameterTypes);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "ThumbnailsManifest::class.java.getDeclaredConstructor(String::class.java,\n          ThumbnailsManifestFormula::class.java, Long::class.javaPrimitiveType,\n          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,\n          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }");
                }

                Object[] arguments = new Object[6];
                if (folderUrl == null) {
                    throw Util.missingProperty("folderUrl", "url", reader);
                } else {
                    arguments[0] = folderUrl;
                    if (formula == null) {
                        throw Util.missingProperty("formula", "formula", reader);
                    } else {
                        arguments[1] = formula;
                        // The timestamp slot gets the 0L placeholder while its mask bit is still
                        // set, leaving the value to the constructor's default handling.
                        arguments[2] = timestamp;
                        // uptime here is still the 0L placeholder, since this branch runs only
                        // when no uptime key was read.
                        arguments[3] = uptime;
                        arguments[4] = mask;
                        // The marker argument is always null; its slot only distinguishes this
                        // constructor's signature.
                        arguments[5] = null;
                        Object instance = localConstructor.newInstance(arguments);
                        Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInstance(\n          folderUrl ?: throw Util.missingProperty(\"folderUrl\", \"url\", reader),\n          formula ?: throw Util.missingProperty(\"formula\", \"formula\", reader),\n          /* timestamp */ 0L,\n          uptime,\n          mask0,\n          /* DefaultConstructorMarker */ null\n      )");
                        return (ThumbnailsManifest) instance;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including reflective failures and JSON errors, is rethrown as-is
            // through sneakyThrow instead of being declared. An exception thrown inside the
            // constructor call arrives here already wrapped in InvocationTargetException.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        ThumbnailsManifest value_ = (ThumbnailsManifest) value;
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("url");
        this.folderUrlAdapter.toJson(writer, value_.getFolderUrl());
        writer.name("formula");
        this.formulaAdapter.toJson(writer, value_.getFormula());
        writer.name("uptime");
        // uptime is always written, so a manifest read without uptime is written back with
        // whatever uptime the constructor defaulted to.
        this.uptimeAdapter.toJson(writer, value_.getUptime());
        writer.endObject();
    }

    @Override
    public String toString() {
        int capacity = 38;
        StringBuilder builder = new StringBuilder(capacity);
        builder.append("GeneratedJsonAdapter(ThumbnailsManifest)");
        return builder.toString();
    }

    public ThumbnailsManifestJsonAdapter(Moshi moshi) {
        super();
        // Index order (0 url, 1 formula, 2 uptime) must match the switch cases in fromJson.
        this.options = JsonReader.Options.of("url", "formula", "uptime");
        this.folderUrlAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "folderUrl");
        this.formulaAdapter = moshi.adapter(ThumbnailsManifestFormula.class, EmptySet.INSTANCE, "formula");
        this.uptimeAdapter = moshi.adapter(long.class, EmptySet.INSTANCE, "uptime");
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so no check happens at runtime and the throwable propagates
        // as its own type; the declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
