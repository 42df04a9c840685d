package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.LocationProvider

// Hands EnumNameSerializer every LocationProvider constant and, separately, UNKNOWN.
internal object LocationProviderSerializer : EnumNameSerializer(LocationProvider.values(), LocationProvider.UNKNOWN)
