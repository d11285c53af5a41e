package eu.obvano.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * A VOD item from the middleware. Decoding fails if duration, id, locked or name is missing, and
 * every other field falls back to null. released is a Date, so a Date adapter must be registered
 * on the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class VodDto(
    /** Actors of the VOD. */
    @Json(name = "vods_actors")
    val actors: List<PersonDto>? = null,
    /** Id of the VOD category. */
    @Json(name = "vods_categories_id")
    val categoryId: Long? = null,
    /** Name of the VOD category. */
    @Json(name = "categories_name")
    val categoryName: String? = null,
    /** Description of the VOD. */
    @Json(name = "vods_description")
    val description: String? = null,
    /** Directors of the VOD. */
    @Json(name = "vods_directors")
    val directors: List<PersonDto>? = null,
    /** Duration of the VOD. */
    @Json(name = "vods_duration")
    val duration: Int,
    /** Episode of the VOD, relevant for series. */
    @Json(name = "vods_episode")
    val episode: Int? = null,
    /** User follows the VOD. */
    @Json(name = "follow")
    val follow: Int? = null,
    /** Genres of the VOD. */
    @Json(name = "genres")
    val genres: List<GenreDto>? = null,
    /** Id of the VOD. */
    @Json(name = "vods_id")
    val id: Long,
    /** Image of the VOD. */
    @Json(name = "vods_image")
    val image: String? = null,
    /** Height of the image. */
    @Json(name = "vods_image_height")
    val imageHeight: Int? = null,
    /** Width of the image. */
    @Json(name = "vods_image_width")
    val imageWidth: Int? = null,
    /** Id of the VOD in the IMDB database. */
    @Json(name = "vods_imdb_id")
    val imdbId: String? = null,
    /** Rating of the VOD on IMDB. */
    @Json(name = "vods_imdb_rating")
    val imdbRating: Float? = null,
    /** Locked flag of the VOD. */
    @Json(name = "vods_locked")
    val locked: Int,
    /** Name of the VOD. */
    @Json(name = "vods_name")
    val name: String,
    /** Rating of the VOD. */
    @Json(name = "vods_rating")
    val rating: Int? = null,
    /** Release of the VOD. */
    @Json(name = "vods_released")
    val released: Date? = null,
    /** Season of the VOD, relevant for series. */
    @Json(name = "vods_season")
    val season: Int? = null
)
