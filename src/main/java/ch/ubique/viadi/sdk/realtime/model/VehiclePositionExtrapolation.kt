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
        val velocity = getExtrapolatedVelocity(trackingInfo, extrapolatedProgress, now)
        val curDuration = now - extrapolatedTime
        val curProgress = extrapolatedProgress + (curDuration * velocity)

        extrapolatedProgress = curProgress.coerceAtMost(trackingInfo.maxExtrapolation)
        extrapolatedTime = now
    }
}
