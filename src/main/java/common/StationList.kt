package common

import com.zalririx.sdk.api.domains.Station

/**
 * The stations a lookup found, nearest first.
 */
typealias StationList = List<Station>
