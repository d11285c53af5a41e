/*
 * Holds the request body for a Widevine license proxy call, mapped to JSON by a generated Moshi
 * adapter; properties without a Json annotation keep their Kotlin names as keys.
 */
package eu.obvano.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Callers may omit bitrate, which defaults to 0, and the language, unicast id and timestamp
 * fields, which default to null.
 */
@JsonClass(generateAdapter = true)
data class WidevineProxyBody(
    val audioLanguage: String? = null,
    val bitrate: Int = 0,
    @Json(name = "devices_hash")
    val deviceHash: String,
    @Json(name = "devices_identification")
    val deviceIdentification: String,
    @Json(name = "edges_id")
    val edgeId: Long,
    @Json(name = "preview")
    val isPreview: Boolean,
    val offset: Long,
    @Json(name = "profiles_id")
    val profileId: Long,
    val rawLicense: String,
    @Json(name = "remoteChannelsUnicastId")
    val remoteChannelUnicastId: Long? = null,
    val subtitleLanguage: String? = null,
    val timestamp: Long? = null,
    val version: String,
)
