package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.ClockSource

/**
 * Built from ClockSource.values(), so constants added to the enum are covered with no change here.
 */
internal object ClockSourceSerializer : EnumNameSerializer(ClockSource.values(), ClockSource.UNKNOWN)
