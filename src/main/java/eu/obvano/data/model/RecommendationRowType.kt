package eu.obvano.data.model

/**
 * Kind of a recommendation row. RecommendationRowTypeAdapter reads it from the row's "type" string
 * and writes value back, so value is the string each kind was read from.
 */
sealed class RecommendationRowType(open val value: String?) {
    /**
     * ContinueWatching and MyList are singletons with fixed strings; value is never null for them.
     */
    object ContinueWatching : RecommendationRowType("continue watching")

    object MyList : RecommendationRowType("my list")

    /**
     * Custom and Empty are data classes: two with the same value are equal, and value may be null.
     */
    data class Custom(override val value: String?) : RecommendationRowType(value)

    /** A row without a type. */
    data class Empty(override val value: String?) : RecommendationRowType(value)
}
