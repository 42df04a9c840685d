package com.ralderel.sdk.module.mobilecobrowsing.internal

import capture.Area

/**
 * The capturer's latest tiles, keyed by the hash of the screenshot they were cut from, and whether
 * the page has taken them yet.
 */
class TileBuffer {
    @JvmField
    var source: String = ""

    @JvmField
    var tilesDelivered = false

    @JvmField
    var annotatedTilesDelivered = false

    @JvmField
    var tiles: Array<Area>? = null

    @JvmField
    var annotatedTiles: Array<Area>? = null
}
