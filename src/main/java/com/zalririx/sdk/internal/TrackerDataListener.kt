package com.zalririx.sdk.internal

/**
 * The tracker that the tracking manager tells of new tracker data and errors.
 */
internal typealias TrackerDataListener = SdkTrackerImpl
