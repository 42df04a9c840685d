package com.zalririx.sdk.internal

/**
 * The interceptor that keeps the server clock in sync, under the name its provider uses.
 */
internal typealias ServerClockAdapter = ServerClockInterceptor
