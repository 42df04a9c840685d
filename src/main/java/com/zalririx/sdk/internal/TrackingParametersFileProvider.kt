package com.zalririx.sdk.internal

/**
 * The stored community extent files under the name the tracking session uses.
 */
internal typealias TrackingParametersFileProvider = ExtentFileProvider
