/*
 * Serializable implementation of RouteInfo, so decoded route data can be used as RouteInfo; agency
 * name, extended type and short name may be null, while the other fields are required.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.journey.v3.RouteInfo
import kotlinx.serialization.Serializable

@Serializable
internal data class RouteInfoRest(
    override val agencyId: String,
    override val agencyName: String?,
    override val extendedGtfsType: String?,
    override val gtfsType: String,
    override val name: String,
    override val shortName: String?,
) : RouteInfo
