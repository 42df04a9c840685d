package ch.ubique.viadi.sdk.realtime.model

data class VehiclePositionExtrapolation(
    var extrapolatedProgress: Double,
    var extrapolatedTime: Long,
) {
    /**
     * Mutates in place. Velocity is taken at the old progress; for example, progress 10 at
     * velocity 0.5 after 4 elapsed becomes 12, capped at maxExtrapolation.
     */
    fun extrapolate(trackingInfo: VehicleTrackingInformation, now: Long) {
        val velocity = trackingInfo.getExtrapolatedVelocity(extrapolatedProgress, extrapolatedTime)
        val curDuration = now - extrapolatedTime
        val curProgress = extrapolatedProgress + (curDuration * velocity)

        extrapolatedProgress = curProgress.coerceAtMost(trackingInfo.maxExtrapolation)
        extrapolatedTime = now
    }
}

internal fun createExtrapolation(trackingInformation: VehicleTrackingInformation, currentTime: Long): VehiclePositionExtrapolation = with(trackingInformation) {
    // E.g. progress 0.2 at velocity 0.0001 after 1000 time units gives 0.3, which is then clamped
    // to [0, maxExtrapolation].
    val extrapolatedProgress =
        (progress + relativeVelocity * (currentTime - referenceTime)).coerceIn(0.0, maxExtrapolation)
    VehiclePositionExtrapolation(extrapolatedProgress, currentTime)
}

/**
 * Returns a velocity to extrapolate the position such that it reaches [VehicleTrackingInformation.maxExtrapolation]
 * at the same time as the reported movement. If a change in direction is necessary, the current position is kept.
 */
internal fun VehicleTrackingInformation.getExtrapolatedVelocity(
    extrapolatedProgress: Double,
    extrapolatedTime: Long
): Double = when {
    // The marker never moves backwards. It only creeps forward at the minimum rate while it is
    // behind the reported progress.
    relativeVelocity <= 0.0 -> if (progress > extrapolatedProgress) MIN_EXTRAPOLATION_VELOCITY else 0.0
    progress >= maxExtrapolation -> 0.0
    extrapolatedProgress >= progress && referenceTime > extrapolatedTime -> 0.0
    else -> {
        // time until the extrapolation hits the maximum extrapolated value
        val timeUntilExtrapolationReachesProjection =
            referenceTime + (maxExtrapolation - progress) / relativeVelocity - extrapolatedTime

        when {
            // The target time has already passed, so the position is held instead of dividing by
            // zero or by a negative span.
            timeUntilExtrapolationReachesProjection <= 0.0 -> 0.0
            else -> (maxExtrapolation - extrapolatedProgress) / timeUntilExtrapolationReachesProjection
        }
    }
}

private const val MIN_EXTRAPOLATION_VELOCITY = 1.0 / 2000.0
