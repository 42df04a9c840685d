package com.zalririx.sdk.internal

import com.zalririx.sdk.api.utils.LocationPermissionChecker

class PermissionCheckedContextProvider(
    val factory: LocationModule,
    val permissionCheckerProvider: ga.b_2<LocationPermissionChecker>,
    val contextProvider: ContextProvider,
) : ga.b_2<LocationSettingsChecker> {
    /**
     * Builds a new checker on every get, taking the permission checker and context from their
     * providers at that moment.
     */
    override fun get(): LocationSettingsChecker {
        return LocationSettingsChecker(
            locationPermissionChecker = permissionCheckerProvider.get(),
            context = contextProvider.get()
        )
    }
}
