/*
 * Scoped provider that builds a new LocationSettingsChecker on every get call. It fetches the
 * permission checker and the Context from their providers at that moment, so nothing is cached
 * between calls.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import com.zalririx.sdk.api.utils.LocationPermissionChecker

internal class PermissionCheckedContextProvider(
    val factory: LocationModule,
    val permissionCheckerProvider: ScopedProvided<LocationPermissionChecker>,
    val contextProvider: ContextProvider,
) : ScopedProvided<LocationSettingsChecker> {
    override fun get(): LocationSettingsChecker {
        return LocationSettingsChecker(
            permissionChecker = permissionCheckerProvider.get(),
            context = contextProvider.get()
        )
    }
}
