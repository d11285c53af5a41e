/*
 * Category record decoded by Moshi, mapping the prefixed categories_ JSON keys to shorter property
 * names.
 */
package eu.obvano.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id and name are non-null without a default, so JSON missing either fails to decode.
 */
@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "categories_description") val description: String? = null,
    val follow: Recommendation? = null,
    @Json(name = "categories_id") val id: Long,
    @Json(name = "categories_image") val image: String? = null,
    @Json(name = "categories_image_height") val imageHeight: Int? = null,
    @Json(name = "categories_image_width") val imageWidth: Int? = null,
    @Json(name = "categories_name") val name: String
)
