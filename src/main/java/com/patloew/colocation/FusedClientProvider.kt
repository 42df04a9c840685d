/*
 * Builds a FusedLocationProviderClient from the helper's context on every invocation, exposed as a
 * no-argument function.
 */
package com.patloew.colocation

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

internal class FusedClientProvider(private val helper: FusedLocationHelper) : ()->FusedLocationProviderClient {
    override fun invoke() = LocationServices.getFusedLocationProviderClient(helper.context)
}
