package com.zalririx.sdk.internal.domains

/**
 * Keeps the parameters that the SDK was built with, so that it can be built again from them.
 */
internal interface ZalririxSdkParametersStorage {
    fun load(): ZalririxSdkParameters

    fun save(parameters: ZalririxSdkParameters)
}
