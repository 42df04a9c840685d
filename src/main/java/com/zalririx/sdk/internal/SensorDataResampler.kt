/*
 * Resamples raw sensor readings over a fixed 20-second window at 25 Hz. Readings go into 40 ms
 * buckets by their offset from windowStartTime, and each non-empty bucket is averaged into one
 * reading stamped with its bucket's start. Gaps of empty buckets between two filled buckets are
 * then filled by linear interpolation. Empty buckets before the first filled bucket or after the
 * last one produce no output.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant

internal class SensorDataResampler {
    companion object {
        fun resample(
            rawData: List<SensorData>,
            windowStartTime: Instant,
        ): ArrayList<SensorData> {
            val samplingRateHz = 25
            val windowDurationMs = 20000L
            // 20000 ms * 25 Hz / 1000 gives 500 intervals.
            val numIntervals = (windowDurationMs * samplingRateHz / 1000).toInt()
            // 20000 / 500 gives 40 ms per interval.
            val intervalDuration = windowDurationMs / numIntervals
            val windowStartTimeMillis = windowStartTime.toEpochMilli()

            val intervals = MutableList<MutableList<SensorData>>(numIntervals) { mutableListOf() }

            for (data in rawData) {
                val dataOffsetMillis = data.timestamp
                    .subtract(Duration.Companion.ofMillis(windowStartTimeMillis))
                    .toEpochMilli()

                // For example, a reading 1234 ms after the window start lands in index 30.
                // Readings must lie in [start, start + 20000) ms; otherwise the index falls
                // outside 0..499 and the list access throws.
                val intervalIndex = (dataOffsetMillis / intervalDuration).toInt()
                intervals[intervalIndex].add(data)
            }

            val averages = intervals.map { intervalData ->
                var sumX = 0f
                var sumY = 0f
                var sumZ = 0f
                var count = 0
                for (data in intervalData) {
                    sumX += data.sensorX
                    sumY += data.sensorY
                    sumZ += data.sensorZ
                    count++
                }

                Accumulator().apply {
                    accumulatedX = sumX
                    accumulatedY = sumY
                    accumulatedZ = sumZ
                    this.count = count
                }
            }

            // An empty bucket becomes null. A filled bucket becomes the mean of its components,
            // stamped at start + index * 40 ms.
            var resampledNullable = averages.mapIndexed { index, avg ->
                val intervalStart =
                    Instant.ofEpochMilli(index * intervalDuration + windowStartTimeMillis)
                if (avg.count == 0) {
                    null
                } else {
                    SensorData(
                        timestamp = intervalStart,
                        sensorX = avg.accumulatedX / avg.count,
                        sensorY = avg.accumulatedY / avg.count,
                        sensorZ = avg.accumulatedZ / avg.count
                    )
                }
            }

            var result = ArrayList<SensorData>()
            for (i in resampledNullable.indices) {
                // Null buckets are never added directly; they appear in the output only as
                // interpolated points after a valid bucket.
                if (resampledNullable[i] == null) continue

                result.add(resampledNullable[i]!!)

                var nextValid = i + 1
                while (nextValid < resampledNullable.size && resampledNullable[nextValid] == null) {
                    nextValid++
                }
                if (nextValid < resampledNullable.size) {
                    // This is the distance to the next valid bucket. For example, valid buckets at
                    // 3 and 6 give nullCount 3, so j = 1 and 2 use fractions 1/3 and 2/3. Those
                    // points are timed at start + 160 ms and start + 200 ms, between 120 ms and
                    // 240 ms.
                    val nullCount = nextValid - i

                    // Adjacent valid buckets give nullCount 1, so this loop does not run.
                    for (j in 1 until nullCount) {
                        val fraction = j.toFloat() / nullCount
                        val interpolatedX =
                            resampledNullable[i]!!.sensorX + fraction * (resampledNullable[nextValid]!!.sensorX - resampledNullable[i]!!.sensorX)
                        val interpolatedY =
                            resampledNullable[i]!!.sensorY + fraction * (resampledNullable[nextValid]!!.sensorY - resampledNullable[i]!!.sensorY)
                        val interpolatedZ =
                            resampledNullable[i]!!.sensorZ + fraction * (resampledNullable[nextValid]!!.sensorZ - resampledNullable[i]!!.sensorZ)
                        val interpolatedTime =
                            resampledNullable[i]!!.timestamp.toEpochMilli() + ((resampledNullable[nextValid]!!.timestamp.toEpochMilli() - resampledNullable[i]!!.timestamp.toEpochMilli()) * fraction).toLong()

                        result.add(
                            SensorData(
                                timestamp = Instant.ofEpochMilli(interpolatedTime),
                                sensorX = interpolatedX,
                                sensorY = interpolatedY,
                                sensorZ = interpolatedZ
                            )
                        )
                    }
                }
            }
            // Output is in time order because each valid bucket is followed directly by the points
            // filling the gap after it.
            return result
        }
    }
}
