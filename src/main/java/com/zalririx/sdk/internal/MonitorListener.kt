package com.zalririx.sdk.internal

/**
 * A listener a monitor hands values to, under the name the power monitor uses.
 */
typealias MonitorListener = ValueListener
