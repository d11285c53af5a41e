package eu.obvano.data.model

import com.squareup.moshi.JsonClass
import eu.obvano.data.model.RecommendationRowType

/**
 * A missing type becomes RecommendationRowType.Empty(null), not null.
 */
@JsonClass(generateAdapter = true)
data class RecommendationRow(
    val data: List<Recommendation>? = null,
    val focus: Int? = null,
    val id: Long,
    val title: String? = null,
    val type: RecommendationRowType? = RecommendationRowType.Empty(null)
)
