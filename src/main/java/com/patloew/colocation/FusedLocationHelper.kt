package com.patloew.colocation

import android.content.Context
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await

internal class FusedLocationHelper(private val context: Context) : LocationSource {
    /**
     * Both clients are created on first use, so constructing the helper does no Play services
     * work.
     */
    private val locationProvider by lazy { LocationServices.getFusedLocationProviderClient(context) }
    private val settingsClient by lazy { LocationServices.getSettingsClient(context) }
    private val cancelledMessage = "Task was cancelled"

    override suspend fun fetchLastLocation() =
        locationProvider.lastLocation.await()

    override suspend fun checkSettings(request: LocationRequest): LocationSettingsResponse {
        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(request)
            .build()
        // Bridges the settings task to a suspend call. A cancelled task cancels the coroutine, a
        // failed one rethrows its exception, and success resumes with the response.
        return suspendCancellableCoroutine { continuation ->
            settingsClient.checkLocationSettings(settingsRequest)
                .addOnSuccessListener { continuation.resume(it) }
                .addOnCanceledListener { continuation.cancel(CancellationException(cancelledMessage)) }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }
    }

}
