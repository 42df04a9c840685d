package com.zalririx.sdk.internal

/**
 * The shared companion of [CustomerCareRequest2].
 */
internal object CustomerCareRequestCompanion
