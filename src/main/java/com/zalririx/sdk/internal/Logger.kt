package com.zalririx.sdk.internal

/**
 * The SDK's log under the name these files use.
 */
typealias Logger = Logger2
