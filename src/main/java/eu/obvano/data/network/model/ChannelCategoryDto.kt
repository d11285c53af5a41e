package eu.obvano.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelCategoryDto(
    /** Description of the channel category. */
    @Json(name = "channels_categories_description")
    val description: String? = null,
    /** Id of the channel category. */
    @Json(name = "channels_categories_id")
    val id: Long,
    /** Image of the channel category. */
    @Json(name = "channels_categories_image")
    val image: String? = null,
    /** Name of the channel category. */
    @Json(name = "channels_categories_name")
    val name: String,
    /** Order of the channel category. */
    val order: Int = 0
)
