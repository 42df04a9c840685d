package com.zalririx.sdk.api

/**
 * A value that configures the [ZalririxSdkBuilder].
 */
abstract class ZalririxSdkBuilderParameter
