package com.zalririx.sdk.internal

/**
 * The SDK module under the name that its providers use.
 */
internal typealias AppModule = SdkServiceModule
