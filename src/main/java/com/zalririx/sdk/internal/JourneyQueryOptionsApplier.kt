package com.zalririx.sdk.internal

/**
 * Handed to the historical data provider with the journey queries; it holds no options.
 */
class JourneyQueryOptionsApplier
