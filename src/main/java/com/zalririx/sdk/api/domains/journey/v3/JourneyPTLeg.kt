/*
 * A public-transport leg holding the route taken and its timed stations as a list.
 */
package com.zalririx.sdk.api.domains.journey.v3

interface JourneyPTLeg : JourneyLeg {
    val routeInfo: RouteInfo
    val stations: List<TimedStation>
}
