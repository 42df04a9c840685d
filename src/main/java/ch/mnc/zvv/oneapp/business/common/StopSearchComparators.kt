package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.Stop

/**
 * Nearest stops first; stops without a distance come last.
 */
class DistanceComparator : Comparator<Stop> {
    override fun compare(a: Stop, b: Stop): Int =
        compareValues(a.distance ?: Int.MAX_VALUE, b.distance ?: Int.MAX_VALUE)
}

/**
 * Recent and favorite stops first, then the better match, then by name.
 */
class StopSearchComparator(private val viewModel: StopSearchViewModel) : Comparator<Stop> {
    override fun compare(a: Stop, b: Stop): Int {
        val aKnown = a in viewModel.recentAndFavoriteStops
        val bKnown = b in viewModel.recentAndFavoriteStops
        if (aKnown != bKnown) return if (aKnown) -1 else 1
        val byScore = compareValues(b.result?.score ?: 0.0, a.result?.score ?: 0.0)
        return if (byScore != 0) byScore else a.name.compareTo(b.name, ignoreCase = true)
    }
}
