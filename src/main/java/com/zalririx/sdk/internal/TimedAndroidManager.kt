/*
 * Holds a coroutine scope and a device state inspector, with a fixed ten-second timeout.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration.Companion.seconds

internal class TimedAndroidManager(
    val scope: CoroutineScope,
    val androidManager: DeviceStateInspector,
) : Callback {
    val timeout = 10.seconds

}
