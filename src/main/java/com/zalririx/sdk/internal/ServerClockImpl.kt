package com.zalririx.sdk.internal

/**
 * The server clock implementation under the name its users cast to.
 */
internal typealias ServerClockImpl = ServerClock2
