/*
 * Models form fields as a sealed hierarchy in which every variant carries a string key, a
 * FormFieldType and a value whose Kotlin type narrows per variant: Boolean for Checkbox, Date for
 * Date, and String for the rest. Each data class gets its own Moshi-generated adapter, while the
 * sealed base has none.
 */
package eu.obvano.data.model

import eu.obvano.data.network.utils.ForceOptionalBoolean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.obvano.data.model.FormFieldType

/**
 * Variants pass their overridden properties up, so a plain FormField reference still exposes the
 * typed value as Any?.
 */
sealed class FormField(
    open val key: String,
    open val type: FormFieldType,
    open val value: Any?
) {
    /**
     * The value is read through the adapter for the ForceOptionalBoolean qualifier instead of
     * Moshi's plain Boolean adapter.
     */
    @JsonClass(generateAdapter = true)
    data class Checkbox(
        override val key: String,
        val label: String?,
        @Json(name = "optional") val isOptional: Boolean,
        val patternLabel: String?,
        override val type: FormFieldType,
        @ForceOptionalBoolean override val value: Boolean?
    ) : FormField(key, type, value)

    /**
     * Decoding needs a java.util.Date adapter registered on the Moshi instance, since Moshi has
     * none built in.
     */
    @JsonClass(generateAdapter = true)
    data class Date(
        override val key: String,
        val label: String?,
        @Json(name = "optional") val isOptional: Boolean,
        override val type: FormFieldType,
        override val value: java.util.Date?
    ) : FormField(key, type, value)

    @JsonClass(generateAdapter = true)
    data class Options(
        override val key: String,
        val label: String?,
        @Json(name = "optional") val isOptional: Boolean,
        val options: List<FormOption>?,
        override val type: FormFieldType,
        override val value: String?
    ) : FormField(key, type, value)

    @JsonClass(generateAdapter = true)
    data class StaticText(
        override val key: String,
        val label: String?,
        override val type: FormFieldType,
        override val value: String?
    ) : FormField(key, type, value)

    /**
     * mustEqualKey is read from the must_equal JSON key and defaults to null.
     */
    @JsonClass(generateAdapter = true)
    data class Text(
        override val key: String,
        val label: String?,
        @Json(name = "optional") val isOptional: Boolean,
        @Json(name = "must_equal") val mustEqualKey: String? = null,
        val pattern: String?,
        val patternLabel: String?,
        override val type: FormFieldType,
        override val value: String?
    ) : FormField(key, type, value)

    // Placeholder field with an empty key and no value.
    internal object Unknown : FormField("", FormFieldType.Unknown, null)
}
