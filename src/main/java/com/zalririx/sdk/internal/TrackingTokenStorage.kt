package com.zalririx.sdk.internal

/**
 * The tracking token store under the name the API clients use.
 */
internal typealias TrackingTokenStorage = TrackingTokenStore
