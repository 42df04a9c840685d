package com.zalririx.sdk.internal

/**
 * The device clock that one limited high-accuracy strategy times its requests with.
 */
internal class LimitedStrategyState : DeviceClock()
