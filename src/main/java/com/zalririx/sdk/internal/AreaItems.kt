package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.PositionEvent

/**
 * What is known of the device's place in an area: its last position.
 */
internal class AreaItems {
    var position: PositionEvent? = null
}
