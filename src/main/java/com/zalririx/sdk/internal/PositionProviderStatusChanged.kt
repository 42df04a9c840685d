/*
 * A check-in request reporting whether the position provider is enabled, whether its accuracy is
 * appropriate, and the location permission.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.utils.LocationPermissionChecker

data class PositionProviderStatusChanged(
    val enabled: Boolean,
    val isAccuracyAppropriate: Boolean,
    val locationPermission: LocationPermissionChecker.LocationPermission
) : CheckInRequest
