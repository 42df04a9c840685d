/*
 * Summarizes a DataWindow of motion events as a serializable record holding its start and end, its
 * reading count, and the largest gap between consecutive readings as a fraction of the window
 * length.
 */
package com.zalririx.sdk.internal.domains.events.motiondata

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.DataWindow
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("window")
internal class MotionDataWindow(
    @Serializable(with = InstantSerializer2::class) val start: Instant,
    @Serializable(with = InstantSerializer2::class) val end: Instant,
    val numReadings: Int,
    val maxGapAsRatioOfWindow: Float
) {
    companion object {
        fun fromDataWindow(dataWindow: DataWindow): MotionDataWindow {
            // Largest gap between consecutive readings, relative to the window length
            val maxGapAsRatioOfWindow = when (dataWindow.events.size) {
                // With fewer than two readings there is no gap, so the ratio is zero; this also
                // keeps max() from running on an empty list.
                0, 1 -> 0.0f
                else -> {
                    // Sorting by timestamp makes each zipped pair adjacent in time, so every gap
                    // is non-negative whatever order the events arrive in.
                    val events = dataWindow.events.sortedBy { it.timestamp }
                    val maxGapMillis = events
                        .zipWithNext { current, following ->
                            following.timestamp.toEpochMilli() - current.timestamp.toEpochMilli()
                        }.max()
                    val windowDurationMillis = dataWindow.endTime.toEpochMilli() -
                            dataWindow.startTime.toEpochMilli()
                    // Example: readings at 0, 2000 and 3000 ms in a 10000 ms window give gaps 2000
                    // and 1000, so the ratio is 2000 / 10000 = 0.2.
                    maxGapMillis.toFloat() / windowDurationMillis
                }
            }
            return MotionDataWindow(
                dataWindow.startTime,
                dataWindow.endTime,
                dataWindow.events.size,
                maxGapAsRatioOfWindow
            )
        }
    }
}
