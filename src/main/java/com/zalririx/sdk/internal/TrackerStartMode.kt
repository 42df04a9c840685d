package com.zalririx.sdk.internal

/**
 * How a tracker comes to be processed: freshly checked in, resumed after a restart, or continued
 * after its events were flushed.
 */
enum class TrackerStartMode {
    CHECKED_IN,
    RESUMED,
    CONTINUED,
}
