/*
 * Supplies a LocationPermissionChecker for its scope, building a new one on every get from the
 * object the context provider returns, cast to Context.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import app.provider.ScopedProvided

class LocationPermissionCheckerProvider(
    private val factoryModule: LocationModule,
    private val contextProvider: ContextProvider
) : ScopedProvided<LocationPermissionChecker> {
    override fun get(): LocationPermissionChecker {
        return LocationPermissionChecker(contextProvider.get() as Context)
    }
}
