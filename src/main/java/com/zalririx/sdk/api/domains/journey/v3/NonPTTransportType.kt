/*
 * The transport type of a JourneyNonPTLeg: on foot, by car, or UNKNOWN.
 */
package com.zalririx.sdk.api.domains.journey.v3

enum class NonPTTransportType {
    PEDESTRIAN,
    CAR,
    UNKNOWN,
}
