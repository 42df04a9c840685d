/*
 * Adds the raw provider calls to CoLocation: a last-location fetch and a settings check that
 * returns the provider's own response.
 */
package com.patloew.colocation

import android.location.Location
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsResponse

/**
 * The provider calls behind CoLocation.
 */
internal interface LocationSource : CoLocation {
    /**
     * The result is nullable, so callers must handle having no location.
     */
    suspend fun fetchLastLocation(): Location?

    suspend fun checkSettings(request: LocationRequest): LocationSettingsResponse
}
