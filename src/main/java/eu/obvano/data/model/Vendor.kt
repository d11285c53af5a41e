/*
 * Holds per-vendor feature flags and settings decoded from a JSON object whose keys all carry the
 * vendors_ prefix, using a Moshi adapter generated at compile time. Each on/off flag is read
 * through the ForceBoolean qualifier instead of plain Boolean parsing, and the player choice is
 * decoded into a MulticastPlayer value.
 */
package eu.obvano.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.obvano.data.network.utils.ForceBoolean
import eu.obvano.data.model.MulticastPlayer

/**
 * When a key is missing from the JSON, the generated adapter uses the constructor default where
 * there is one: auto-select becomes false, and phone and watermark image become null. Any other
 * non-nullable field that is missing or null makes decoding fail with a JsonDataException.
 */
@JsonClass(generateAdapter = true)
data class Vendor(
    @ForceBoolean
    @Json(name = "vendors_chromecast")
    val isCastEnabled: Boolean,
    @ForceBoolean
    @Json(name = "vendors_android_tv_channel_list_number")
    val isChannelNumberEnabled: Boolean,
    @ForceBoolean
    @Json(name = "vendors_show_radio_epg_on_overview")
    val isEventEnabledForRadios: Boolean,
    @ForceBoolean
    @Json(name = "vendors_mac_login")
    val isMacAddressLoginEnabled: Boolean,
    @ForceBoolean
    @Json(name = "vendors_androidtv_player_auto")
    val isMulticastPlayerAutoSelectEnabled: Boolean = false,
    @ForceBoolean
    @Json(name = "vendors_push_reminders")
    val isMyListReminderEnabled: Boolean,
    @ForceBoolean
    @Json(name = "vendors_qr_code")
    val isQrLoginEnabled: Boolean,
    @ForceBoolean
    @Json(name = "vendors_social_share")
    val isShareEnabled: Boolean,
    @Json(name = "vendors_androidtv_player")
    val multicastPlayer: MulticastPlayer,
    @Json(name = "vendors_outage_image")
    val outageImage: String,
    @Json(name = "vendors_playback_inactivity_timeout")
    val playbackInactivityTimeoutMin: Long,
    @Json(name = "vendors_phone")
    val phone: String? = null,
    @Json(name = "vendors_rcu_number_invocation_delay")
    val rcuNumberKeyTimeoutMs: Long,
    @Json(name = "vendors_dvb_networks")
    val supportedDvbNetworks: List<String>,
    @Json(name = "vendors_player_watermark_image")
    val watermarkImage: String? = null,
)
