/*
 * The route of a public-transport leg, in which the agency id, GTFS type and name are always
 * present.
 */
package com.zalririx.sdk.api.domains.journey.v3

interface RouteInfo {
    val agencyId: String
    val agencyName: String?
    val extendedGtfsType: String?
    val gtfsType: String
    val name: String
    val shortName: String?
}
