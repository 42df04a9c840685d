package com.zalririx.sdk.internal

/**
 * The monitor kinds under the name the monitors use for their own type.
 */
typealias TrackingType = PowerType
