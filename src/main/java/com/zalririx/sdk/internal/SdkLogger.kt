package com.zalririx.sdk.internal

/**
 * The SDK's log under the name the tracking files use.
 */
typealias SdkLogger = Logger2
