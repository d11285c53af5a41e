/*
 * Holds a stream's playback description as parsed from JSON by Moshi and derives playback values
 * from it once, at construction. The derived values are the video profiles capped by
 * allowedTracks, the default audio and subtitle tracks, the largest fitting resolution, and second
 * counts converted to milliseconds.
 */
package eu.obvano.data.model

import android.util.Size
import eu.obvano.data.network.utils.ForceBoolean
import eu.obvano.data.network.utils.ForceMap
import java.util.concurrent.TimeUnit
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.obvano.data.model.StreamContentType
import eu.obvano.data.model.ManifestType
import eu.obvano.data.model.StreamType

/**
 * Constructor defaults, such as 5 for fallbackToUnicastDuration, apply when the key is absent.
 * Body properties stay out of equals and hashCode, and copy recomputes them.
 */
@JsonClass(generateAdapter = true)
data class Stream(
    @Json(name = "adVmap")
    val adVmapUrl: String?,
    val allowedTracks: String?,
    @Json(name = "audio")
    val audios: List<Track>,
    val bbToken: String?,
    @Json(name = "broadcast_parameters")
    val broadcastParameters: BroadcastParameters?,
    @ForceMap
    val drms: Map<String, String>,
    @Json(name = "edgesId")
    val edgeId: Long?,
    @Json(name = "vendors_multicast_unicast_fallback")
    val fallbackToUnicastDuration: Long? = 5,
    @Json(name = "vendors_buffer_for_multicast_playback_ms")
    val bufferForMulticastPlaybackMs: Int?,
    val follow: Int?,
    val hasCeaCaptions: Boolean = false,
    @Json(name = "interlaced")
    val isInterlaced: Boolean = false,
    @Json(name = "live")
    val isLive: Boolean,
    @ForceBoolean
    val isPinProtected: Boolean = false,
    @Json(name = "allowSeek")
    val isSeekAllowed: Boolean,
    val liveWindowDuration: Int?,
    val offset: Int?,
    val manifestType: ManifestType?,
    @ForceBoolean
    @Json(name = "marlin")
    val isMarlin: Boolean = false,
    val marlinContentId: String?,
    val previewDuration: Int? = null,
    @Json(name = "remoteChannelsUnicastId")
    val remoteChannelUnicastId: Long?,
    val streamType: StreamType,
    @Json(name = "subtitle")
    val subtitles: List<Track>,
    @Json(name = "thumbnails")
    val thumbnailsManifest: ThumbnailsManifest?,
    @Json(name = "type")
    val type: StreamContentType,
    val url: String?,
    val videoProfiles: List<VideoProfile>
) {
    // Only include profiles whose resolution fits in allowedTracks.
    val fittingVideoProfiles = run {
        // Pixel cap per allowedTracks value. A 1280x720 profile (921,600 pixels) is dropped under
        // SD_ONLY (cap 442,368) but kept under SD_HD. Null or unknown values set no cap.
        val maxPixels = when (allowedTracks) {
            "SD_ONLY" -> 768L * 576
            "SD_HD" -> 1920L * 1080
            "SD_UHD1" -> 3840L * 2304
            else -> Long.MAX_VALUE
        }
        videoProfiles.filter { it.width * it.height <= maxPixels }
    }

    val defaultAudioTrack = audios.find { it.isDefault }

    val defaultSubtitleTrack = subtitles.find { it.isDefault }

    // Initializers run in order, so fittingVideoProfiles must stay declared above this and
    // maxVideoResolution.
    val noVideoProfiles = fittingVideoProfiles.isEmpty()

    val liveWindowMs = liveWindowDuration?.let { TimeUnit.SECONDS.toMillis(it.toLong()) }

    // Largest-area fitting profile, or Int.MAX_VALUE in both dimensions when none fit.
    val maxVideoResolution = fittingVideoProfiles
        .maxByOrNull { it.width * it.height }
        ?.let { Size(it.width, it.height) }
        ?: Size(Int.MAX_VALUE, Int.MAX_VALUE)

    // Live content gets 0. Otherwise a positive follow wins, then a positive offset. For example,
    // follow 0 and offset 30 gives 30,000 ms.
    val timeshiftMs = if (type == StreamContentType.Live) {
        0L
    } else {
        val secs = follow?.takeIf { it > 0 } ?: offset?.takeIf { it > 0 }
        secs?.let { TimeUnit.SECONDS.toMillis(it.toLong()) } ?: 0L
    }

    // Null when the drms map has no Widevine key.
    val widevineLicenseUrl = drms["com.widevine.alpha"]
}
