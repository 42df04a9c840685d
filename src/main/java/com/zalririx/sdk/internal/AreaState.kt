/*
 * Groups one area's mutable state: its items, entrance position events, an optional timestamp and
 * an entrance callback.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.events.PositionEvent as Entry

internal class AreaState(val area: Area) {
    val areaItems: AreaItems = AreaItems()
    val entrances = ArrayList<Entry>()
    var timestamp: Instant? = null
    var entranceListener: ((Any?) -> Unit)? = null
}
