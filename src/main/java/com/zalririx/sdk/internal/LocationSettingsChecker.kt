/*
 * Asks Google Play services whether the device's location settings satisfy a LocationRequest, and
 * returns an Outcome holding either the settings response or a PositionProviderException. A
 * SettingsClient is created from the context on the first call and kept for later calls.
 * Permissions are checked on every call before any settings query, so a missing permission returns
 * NO_PERMISSION without contacting Play services. Play services failures are turned into
 * PositionProviderStatus values, such as RESOLUTION_REQUIRED when the exception offers a
 * resolution the user can start.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.zalririx.sdk.internal.ApiFailure
import com.zalririx.sdk.internal.ApiOutcome
import com.zalririx.sdk.internal.ApiSuccess

internal class LocationSettingsChecker(
    private val permissionChecker: LocationPermissionChecker,
    private val context: Context,
) {
    /**
     * Null until the first checkLocationSettings call creates it, then reused for every later
     * call.
     */
    private var settingsClient: SettingsClient? = null

    suspend fun checkLocationSettings(
        locationRequest: LocationRequest,
    ): Outcome<LocationSettingsResponse, PositionProviderException> {
        if (settingsClient == null) {
            settingsClient = LocationServices.getSettingsClient(context)
        }
        // The client is created before this check, so a call without permissions still initialises
        // it but fails here with NO_PERMISSION.
        if (!permissionChecker.hasAllLocationPermissions()) {
            return ApiFailure(
                value =
                    PositionProviderException(
                        message = "Missing location permissions",
                        positionProviderStatus = PositionProviderStatus.NO_PERMISSION,
                    ),
            )
        }
        val locationRequestBuilder = LocationSettingsRequest.Builder()

        val builder = locationRequestBuilder.addLocationRequest(locationRequest)
        val locationSettingsRequest = builder.build()
        // A local snapshot lets the call chain below read a single value of the mutable field. A
        // null here ends in a failure with no status.
        val settingsClient = settingsClient
        val outcome =
            settingsClient?.checkLocationSettings(locationSettingsRequest)?.awaitResult()
                ?: return ApiFailure(
                    value = PositionProviderException("settingsClient is null"),
                )

        // On success the response is wrapped again so that the error type narrows from Exception
        // to PositionProviderException.
        return when (outcome) {
            is ApiSuccess -> ApiSuccess(outcome.value)

            is ApiFailure -> {
                // ResolvableApiException is a subclass of ApiException, so it must be matched
                // first or it would fall into the status-code branch below.
                val positionProviderException =
                    when (val exception = outcome.error) {
                        is ResolvableApiException -> {
                            PositionProviderException(
                                throwable = exception,
                                positionProviderStatus = PositionProviderStatus.RESOLUTION_REQUIRED,
                            )
                        }

                        else -> {
                            // A failure that is not an ApiException gives a null code, then a null
                            // status and the text "No status code". An IllegalStateException, for
                            // example, ends up that way.
                            val statusCode = (exception as? ApiException)?.statusCode
                            val status =
                                when (statusCode) {
                                    CommonStatusCodes.RESOLUTION_REQUIRED -> {
                                        PositionProviderStatus.RESOLUTION_REQUIRED
                                    }

                                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                                        PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE
                                    }

                                    else -> {
                                        // Any other code keeps a null status, so callers learn
                                        // only the code's readable name from the message.
                                        null
                                    }
                                }
                            // getStatusCodeString turns the numeric code into a readable name for
                            // the exception text.
                            val statusCodeString =
                                statusCode?.let { CommonStatusCodes.getStatusCodeString(it) }
                                    ?: "No status code"
                            PositionProviderException(
                                statusCodeString,
                                throwable = exception,
                                positionProviderStatus = status,
                            )
                        }
                    }
                return ApiFailure(value = positionProviderException)
            }
        }
    }
}
