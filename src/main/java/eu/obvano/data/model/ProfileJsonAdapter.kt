/*
 * Turns Profile JSON into objects and back with Moshi, handing each value to a typed sub-adapter
 * built once from the Moshi instance. fromJson walks the object and matches each key by its index
 * in options. For every present key whose parameter has a default, it clears a bit in mask0. When
 * all five such keys were seen, it calls the primary constructor. Otherwise it calls Kotlin's
 * synthetic defaults constructor by reflection, caching it in constructorRef, so absent keys take
 * the data class defaults. toJson writes all eight keys in the same order as options.
 */
package eu.obvano.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import eu.obvano.data.network.utils.ForceBoolean
import java.lang.reflect.Constructor
import java.util.Date

class ProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Profile>() {

    /**
     * The index of each name is the branch number in fromJson's when, so the two lists must stay
     * in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "profiles_birthday", "profiles_id", "profiles_protect", "image",
        "profiles_login_requires_pin", "profiles_name", "profiles_pin",
        "channels_whitelisting"
    )

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java, emptySet(),
        "birthday"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "id"
    )

    // The qualifier annotations are read reflectively from this field by its name.
    @field:ForceBoolean
    private val booleanAtForceBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        Types.getFieldJsonQualifierAnnotations(ProfileJsonAdapter::class.java, "booleanAtForceBooleanAdapter"),
        "isChannelWhitelistingEnabled"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "image"
    )

    /**
     * A separate nullable String adapter, used only for pin, which may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "pin"
    )

    /**
     * The element type is the boxed Long, since a parameterized List cannot hold the primitive.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Long::class.javaObjectType
        ), emptySet(), "whitelistedChannelIds"
    )

    /**
     * Holds the cached reflective constructor. Volatile makes a cached value visible across
     * threads, and two threads racing to fill it just look up the same constructor twice.
     */
    @Volatile
    private var constructorRef: Constructor<Profile>? = null

    override fun fromJson(reader: JsonReader): Profile {
        reader.beginObject()

        // All bits start set. Bit n stands for constructor parameter n, and a set bit tells the
        // synthetic constructor to use that parameter's default. Only bits 0, 2, 4, 6 and 7 are
        // ever cleared, for the five parameters that have defaults.
        var mask0 = -1

        var birthday: Date? = null
        var id: Long? = null
        // These false values are placeholders: if the key is missing, its bit stays set and the
        // constructor substitutes its own default.
        var isChannelWhitelistingEnabled: Boolean = false
        var image: String? = null
        var isPinRequired: Boolean = false
        var name: String? = null
        var pin: String? = null
        var whitelistedChannelIds: List<Long>? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    birthday = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    id = longAdapter.fromJson(reader)
                    // An explicit JSON null for id is rejected here. A key that is absent is
                    // caught only when the object is built.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "profiles_id", reader)
                    }
                }
                2 -> {
                    isChannelWhitelistingEnabled = booleanAtForceBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isChannelWhitelistingEnabled", "profiles_protect", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                }
                4 -> {
                    isPinRequired = booleanAtForceBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isPinRequired", "profiles_login_requires_pin", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "profiles_name", reader)
                    }
                }
                6 -> {
                    pin = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    whitelistedChannelIds = listOfLongAdapter.fromJson(reader)
                    // An absent key falls back to emptyList, but an explicit null list is an
                    // error.
                    if (whitelistedChannelIds == null) {
                        throw Util.unexpectedNull(
                            "whitelistedChannelIds",
                            "channels_whitelisting", reader
                        )
                    }
                    mask0 = mask0 and 128.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every parameter with a default value was read, so the primary constructor can be used.
        return if (mask0 == 213.inv()) {
            // The five cleared bits sum to 1 + 4 + 16 + 64 + 128 = 213. Bit 128 is cleared only
            // after the null check above, so the list cast never sees null here.
            Profile(
                birthday,
                id ?: throw Util.missingProperty("id", "profiles_id", reader),
                isChannelWhitelistingEnabled,
                image ?: throw Util.missingProperty("image", "image", reader),
                isPinRequired,
                name ?: throw Util.missingProperty("name", "profiles_name", reader),
                pin,
                whitelistedChannelIds as List<Long>
            )
        } else {
            // The lookup signature is the eight property types, then the int mask and the marker
            // class that Kotlin adds to a constructor with defaults. For JSON without
            // profiles_pin, bit 64 stays set, mask0 differs from 213.inv(), and this path runs.
            val localConstructor =
                constructorRef ?: Profile::class.java
                    .getDeclaredConstructor(
                        Date::class.java,
                        Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { constructorRef = it }

            // Required values are still checked before the call. mask0 selects which defaults
            // apply, and the marker argument is passed as null.
            localConstructor.newInstance(
                /* birthday               = */ birthday,
                /* id                     = */ id ?: throw Util.missingProperty("id", "profiles_id", reader),
                /* isChannelWhitelistingEnabled = */ isChannelWhitelistingEnabled,
                /* image                  = */ image ?: throw Util.missingProperty("image", "image", reader),
                /* isPinRequired          = */ isPinRequired,
                /* name                   = */ name ?: throw Util.missingProperty("name", "profiles_name", reader),
                /* pin                    = */ pin,
                /* whitelistedChannelIds  = */ whitelistedChannelIds,
                /* mask                   = */ mask0,
                /* marker                 = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Profile?) {
        // A null Profile is refused; callers that need null output must wrap the adapter with
        // nullSafe.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("profiles_birthday")
        nullableDateAdapter.toJson(writer, value.birthday)
        writer.name("profiles_id")
        longAdapter.toJson(writer, value.id)
        writer.name("profiles_protect")
        // Both flags are written back through the ForceBoolean adapter, so its qualifier governs
        // output as well as input.
        booleanAtForceBooleanAdapter.toJson(writer, value.isChannelWhitelistingEnabled)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("profiles_login_requires_pin")
        booleanAtForceBooleanAdapter.toJson(writer, value.isPinRequired)
        writer.name("profiles_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("profiles_pin")
        nullableStringAdapter.toJson(writer, value.pin)
        writer.name("channels_whitelisting")
        listOfLongAdapter.toJson(writer, value.whitelistedChannelIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Profile)"
}
