package com.zalririx.sdk.internal

/*
 * The component's modules under the names that their providers use (see SdkComponent's
 * constructor): the database module, the tracking module and the API module.
 */
typealias DeviceModule = PlaceholderMarker

typealias HttpAdapterModule = EmptyHolderA

typealias ApiServiceModule = EmptyHolderA

typealias AuthorizedApiClientModule = EmptyHolderA

/**
 * The token service's HTTP adapter, as the token loader's provider names it.
 */
internal typealias StsHttpAdapter = CommunityMarker
