/*
 * Holds the SDK parameters, token storage, STS HTTP adapter and coroutine scope together as one
 * Marker2 value.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import kotlinx.coroutines.CoroutineScope

internal class SdkDependencies(
    val sdkParameters: ZalririxSdkParameters,
    val tokenStorage: TokenListenerRegistry,
    val zalririxStsHttpAdapter: CommunityMarker,
    val sdkScope: CoroutineScope
) : Marker2
