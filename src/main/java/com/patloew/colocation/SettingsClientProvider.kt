/*
 * Builds a SettingsClient from the helper's context on every invocation, exposed as a no-argument
 * function.
 */
package com.patloew.colocation

import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient

internal class SettingsClientProvider(private val helper: FusedLocationHelper) : ()->SettingsClient {
    override fun invoke() = LocationServices.getSettingsClient(helper.context)
}
