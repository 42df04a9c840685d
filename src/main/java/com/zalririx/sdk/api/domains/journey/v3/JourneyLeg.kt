package com.zalririx.sdk.api.domains.journey.v3

/**
 * A part of a journey: a ride on public transport or a stretch by other means.
 */
interface JourneyLeg
