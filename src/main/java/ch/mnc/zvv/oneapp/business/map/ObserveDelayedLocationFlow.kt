/*
 * Turns currentLocation into a flow, passes it with 5000L to s.R, and collects the result; run
 * stays suspended while collecting.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.lifecycle.asFlow
import com.ralderel.sdk.core.internal.utils.s

class ObserveDelayedLocationFlow(private val activity: MapActivity) {
    suspend fun run() {
        val source = activity.getViewModel().currentLocation.asFlow()
        val flow = s.R(source, 5000L)
        flow.collect(androidx.compose.foundation.text.input.internal.c_2(activity, 17))
    }
}
