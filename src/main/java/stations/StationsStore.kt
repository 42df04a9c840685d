package stations

import com.zalririx.sdk.api.domains.Station

/**
 * The stations found near the user, split into the nearest one and the others.
 */
class StationsStore(val first: Station, val others: List<Station>) {
    /**
     * All of them, the nearest first.
     */
    val all: List<Station>
        get() = listOf(first) + others
}
