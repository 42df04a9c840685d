/*
 * Adapts the Play services fused location and settings clients to suspending calls and a Flow for
 * LocationSource. Both clients are built lazily from provider objects that receive this helper.
 * The last-location calls await a Task. The two settings checks suspend on the same settings task
 * and differ only in how failures come back. Location updates come from LocationUpdatesCoroutine
 * run inside a callbackFlow.
 */
package com.patloew.colocation

import android.content.Context
import android.location.Location
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await

internal class FusedLocationHelper(val context: Context) : LocationSource {
    /**
     * Held as a Lazy object rather than a delegate, so callers read it through value, and the
     * client is built on that first read.
     */
    val locationProvider = lazy(FusedClientProvider(this))
    private val settingsClient by lazy(SettingsClientProvider(this))
    val cancelledMessage = "Task was cancelled"

    override suspend fun fetchLastLocation() =
        locationProvider.value.lastLocation.await()

    override suspend fun checkSettings(request: LocationRequest): LocationSettingsResponse {
        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(request)
            .build()
        // Success resumes with the response, and task cancellation cancels the coroutine with
        // cancelledMessage. Any failure is thrown from this call, a resolvable one included.
        return suspendCancellableCoroutine { continuation ->
            settingsClient.checkLocationSettings(settingsRequest)
                .addOnSuccessListener { continuation.resume(it) }
                .addOnCanceledListener { continuation.cancel(CancellationException(cancelledMessage)) }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }
    }

    override suspend fun getLastLocation(): Location? = fetchLastLocation()

    override suspend fun checkLocationSettings(locationRequest: LocationRequest): SettingsResult {
        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .build()
        // Unlike checkSettings, a failed task never throws here: a ResolvableApiException becomes
        // SettingsResult.Resolvable and any other exception becomes NotResolvable.
        return suspendCancellableCoroutine { continuation ->
            settingsClient.checkLocationSettings(settingsRequest)
                .addOnSuccessListener(SettingsResumeCallback(continuation))
                .addOnCanceledListener { continuation.cancel(CancellationException(cancelledMessage)) }
                .addOnFailureListener {
                    continuation.resume(if (it is ResolvableApiException) SettingsResult.Resolvable(it) else SettingsResult.NotResolvable(it))
                }
        }
    }

    /**
     * Cold flow: each collector starts its own LocationUpdatesCoroutine with that collection's
     * producer scope.
     */
    override fun getLocationUpdates(locationRequest: LocationRequest): Flow<Location> =
        callbackFlow { LocationUpdatesCoroutine(this@FusedLocationHelper, locationRequest)(this) }
}
