package com.patloew.colocation

import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.flow.Flow

/**
 * Coroutine access to the fused location provider: the last location, a settings check and a flow of updates.
 */
interface CoLocation {
    suspend fun getLastLocation(): Location?

    suspend fun checkLocationSettings(locationRequest: LocationRequest): SettingsResult

    fun getLocationUpdates(locationRequest: LocationRequest): Flow<Location>

    companion object {
        fun from(context: Context): CoLocation = FusedLocationHelper(context.applicationContext)
    }
}
