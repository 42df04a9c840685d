package com.zalririx.sdk.internal

/**
 * A holder of the application context.
 */
internal interface ContextSource
