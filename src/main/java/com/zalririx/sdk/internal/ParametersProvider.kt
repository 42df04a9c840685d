package com.zalririx.sdk.internal

/**
 * The SDK parameters provider under the name the providers use.
 */
internal typealias ParametersProvider = ZalririxSdkParametersProvider
