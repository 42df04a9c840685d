package com.zalririx.sdk.internal

/**
 * The monitor kinds under the name the tracking manager uses.
 */
typealias MonitorType = PowerType
