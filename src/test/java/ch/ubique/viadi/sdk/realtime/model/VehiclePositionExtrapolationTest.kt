/*
 * Checks how VehiclePositionExtrapolation moves its progress value between reports of a vehicle's
 * tracking information, given the time each extrapolate call is made at.
 */
package ch.ubique.viadi.sdk.realtime.model

import org.junit.Assert.assertEquals
import org.junit.Test

class VehiclePositionExtrapolationTest {

    /**
     * Only progress, reference time, maximum extrapolation and relative velocity vary between
     * cases; the other fields are the same for every case.
     */
    private fun info(progress: Double, referenceTime: Long, maxExtrapolation: Double, relativeVelocity: Double) =
        VehicleTrackingInformation("T4:1", 0.0, 0.0, referenceTime, progress, maxExtrapolation, relativeVelocity, Long.MAX_VALUE, null, null)

    @Test
    fun movesTowardsTheReportedMaximumAndStopsThere() {
        val update = info(progress = 0.2, referenceTime = 0, maxExtrapolation = 0.3, relativeVelocity = 0.0001)
        val extrapolation = VehiclePositionExtrapolation(0.2, 0)
        extrapolation.extrapolate(update, 100)
        // the velocity reaches 0.3 at time 1000: (0.3 - 0.2) / (1000 - 0) per ms, over 100 ms
        assertEquals(0.2 + 100 * 0.1 / 1000, extrapolation.extrapolatedProgress, 1e-9)
        // At 1100 the line would pass 0.3, so the result is clamped to the reported maximum.
        extrapolation.extrapolate(update, 1100)
        assertEquals(0.3, extrapolation.extrapolatedProgress, 1e-9)
    }

    @Test
    fun aStandingVehicleCreepsUpToItsReportedPosition() {
        val extrapolation = VehiclePositionExtrapolation(0.4, 1000)
        // reported ahead of the marker: it creeps forward at 1/2000 per ms
        extrapolation.extrapolate(info(progress = 0.6, referenceTime = 1000, maxExtrapolation = 0.6, relativeVelocity = 0.0), 1100)
        assertEquals(0.4 + 100.0 / 2000, extrapolation.extrapolatedProgress, 1e-9)
        // reported behind the marker: held at the report's maximum
        extrapolation.extrapolate(info(progress = 0.42, referenceTime = 1100, maxExtrapolation = 0.42, relativeVelocity = 0.0), 1200)
        assertEquals(0.42, extrapolation.extrapolatedProgress, 1e-9)
    }
}
