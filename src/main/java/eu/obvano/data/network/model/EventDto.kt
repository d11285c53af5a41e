package eu.obvano.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi builds the adapter for this class at compile time. Decoding fails if id, channelId, start,
 * end or title is missing, and every other field falls back to null. The adapter turns start and
 * end into Date values, so a Date adapter must be registered on the Moshi instance. Actors,
 * directors and genres come as one string each, not as lists. The category name is read from the
 * series name key, and follow is an Int, not a Boolean.
 */
@JsonClass(generateAdapter = true)
data class EventDto(
    /** Names of the actors. */
    @Json(name = "epg_events_actors")
    val actors: String? = null,
    /** Id of the event category. */
    @Json(name = "epg_events_categories_id")
    val categoryId: Long? = null,
    /** Name of the event category. */
    @Json(name = "epg_events_serie_name")
    val categoryName: String? = null,
    /** Id of the channel. */
    @Json(name = "channels_id")
    val channelId: Long,
    /** Description of the event. */
    @Json(name = "epg_events_desc")
    val description: String? = null,
    /** Names of the directors. */
    @Json(name = "epg_events_director")
    val directors: String? = null,
    /** End of the event. */
    @Json(name = "epg_events_end")
    val end: Date,
    /** Episode of the event, relevant for series. */
    @Json(name = "epg_events_episode_num")
    val episode: String? = null,
    /** User follows the event. */
    @Json(name = "follow")
    val follow: Int? = null,
    /** Genres of the event. */
    @Json(name = "epg_events_categories")
    val genres: String? = null,
    /** Image of the event. */
    @Json(name = "epg_events_icon")
    val image: String? = null,
    /** Height of the image. */
    @Json(name = "epg_events_icon_height")
    val imageHeight: Int? = null,
    /** Width of the image. */
    @Json(name = "epg_events_icon_width")
    val imageWidth: Int? = null,
    /** Id of the event in the IMDB database. */
    @Json(name = "epg_events_imdb_id")
    val imdbId: String? = null,
    /** Rating of the event on IMDB. */
    @Json(name = "epg_events_imdb_rating")
    val imdbRating: Float? = null,
    /** Id of the event. */
    @Json(name = "epg_events_id")
    val id: Long,
    /** Origin of the event. */
    @Json(name = "epg_events_origin")
    val origin: String? = null,
    /** Rating of the event. */
    @Json(name = "epg_events_rating")
    val rating: Int? = null,
    /** Release of the event. */
    @Json(name = "epg_events_released")
    val released: String? = null,
    /** Start of the event. */
    @Json(name = "epg_events_start")
    val start: Date,
    /** Subtitle of the event. */
    @Json(name = "epg_events_subtitle")
    val subtitle: String? = null,
    /** Title of the event. */
    @Json(name = "epg_events_title")
    val title: String
)
