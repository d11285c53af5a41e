/*
 * Sorts Pair values in ascending order of their Long second element; any other element type fails
 * the cast.
 */
package eu.obvano.data.utils

import java.util.Comparator

internal class LatencyComparator<T : Any> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Pair<*, *>).second as Long, (o2 as Pair<*, *>).second as Long)
    }
}
