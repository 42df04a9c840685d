package com.zalririx.sdk.internal

/**
 * The SDK's dependency graph as the SDK instance holds it; [SdkComponent] builds it.
 */
internal interface ZalririxSdkComponent
