/*
 * Moshi maps a JSON object to one recommendation, using the @Json names for snake_case keys; only
 * id and type are required, and every other field defaults to null. When the object is built,
 * start is shifted by preferredOffset and locked is exposed as a boolean.
 */
package eu.obvano.data.model

import java.util.Date
import java.util.concurrent.TimeUnit
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.obvano.data.model.ActionType

@JsonClass(generateAdapter = true)
data class Recommendation(
    val action: String? = null,
    @Json(name = "action_type")
    val actionType: ActionType? = null,
    @Json(name = "admob_id")
    val adMobAdUnitId: String? = null,
    @Json(name = "channels_id")
    val channelId: Long? = null,
    @Json(name = "channels_logo")
    val channelLogo: String? = null,
    @Json(name = "channels_name")
    val channelName: String? = null,
    val description: String? = null,
    val duration: Long? = null,
    val expiration: Date? = null,
    val end: Date? = null,
    val episode: String? = null,
    val follow: Int? = null,
    val id: Long,
    val image: String? = null,
    @Json(name = "image_height")
    val imageHeight: Int? = null,
    @Json(name = "image_width")
    val imageWidth: Int? = null,
    val locked: Int? = null,
    @Json(name = "preferred_offset")
    val preferredOffset: Int? = null,
    val rating: Int? = null,
    val start: Date? = null,
    val subtitle: String? = null,
    val title: String? = null,
    val type: RecommendationType,
    @Json(name = "youtube_id")
    val youtubeId: String? = null
) {

    /**
     * The shift changes the Date object itself, so any other reference to that same object also
     * sees the later time.
     */
    init {
        // Move the start forward by the preferred offset, given in seconds.
        if (start != null) {
            // For example, preferredOffset 90 adds 90000 ms, and a null offset adds nothing.
            start.time += TimeUnit.SECONDS.toMillis(preferredOffset?.toLong() ?: 0L)
        }
    }

    /**
     * Only locked == 1 counts; null, 0 or any other value reads as false.
     */
    val isLocked: Boolean
        get() = locked == 1

}
