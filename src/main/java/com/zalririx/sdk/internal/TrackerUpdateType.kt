package com.zalririx.sdk.internal

/**
 * How a tracker update came about, under the name the flush handler uses.
 */
typealias TrackerUpdateType = TrackerStartMode
