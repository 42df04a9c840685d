/*
 * A stop with an id, a display name, a GeoJSON location (longitude first) and community ids.
 */
package com.zalririx.sdk.api.domains

import com.zalririx.sdk.api.services.tracking.domain.CommunityId

interface Station {
    fun id(): String
    fun name(): String
    fun location(): GeoJsonPoint
    fun communities(): List<CommunityId>
}
