package eu.obvano.data.model

import lg.JsonClass
import rg.RowType

/**
 * A missing type becomes RowType.Empty(null), not null.
 */
@JsonClass(generateAdapter = true)
data class RecommendationRow(
    val data: List<Recommendation>? = null,
    val focus: Int? = null,
    val id: Long,
    val title: String? = null,
    val type: RowType? = RowType.Empty(null)
)
