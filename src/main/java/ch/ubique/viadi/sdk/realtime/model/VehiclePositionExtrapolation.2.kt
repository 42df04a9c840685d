package ch.ubique.viadi.sdk.realtime.model

internal fun VehicleTrackingInformation.createExtrapolation(now: Long): VehiclePositionExtrapolation {
    // E.g. progress 0.2 at velocity 0.0001 after 1000 time units gives 0.3, which is then clamped
    // to [0, maxExtrapolation].
    val extrapolatedProgress =
        (progress + relativeVelocity * (now - referenceTime)).coerceIn(0.0, maxExtrapolation)
    return VehiclePositionExtrapolation(extrapolatedProgress, now)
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
