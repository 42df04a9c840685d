/*
 * Supplies a FusedLocationTracker built from seven dependencies, each pulled from its own
 * provider. Because get() calls every provider anew, the result depends on what those providers
 * return at call time, and the context provider's value is cast to an Android Context.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import app.provider.ScopedProvided

internal class LocationCheckerProvider(
  private val module: LocationModule,
  private val contextProvider: ContextProvider,
  private val serverClockProvider: ScopedProvided<ServerClock>,
  private val locationVerifierProvider: ScopedProvided<LocationVerifier>,
  private val locationPermissionCheckerProvider: ScopedProvided<LocationPermissionChecker>,
  private val locationSettingsCheckerProvider: ScopedProvided<LocationSettingsChecker>,
  private val locationStatusHandlerProvider: LocationStatusHandlerProvider,
  private val locationSettingsChangeHandlerProvider: ContextBoundProvider,
) : ScopedProvided<FusedLocationTracker> {
  /**
   * Builds a new tracker on every call; if the context provider returns something that is not a
   * Context, the cast throws ClassCastException.
   */
  override fun get() =
    FusedLocationTracker(
      context = contextProvider.get() as Context,
      serverClock = serverClockProvider.get(),
      locationVerifier = locationVerifierProvider.get(),
      permissionChecker = locationPermissionCheckerProvider.get(),
      settingsChecker = locationSettingsCheckerProvider.get(),
      statusHandler = locationStatusHandlerProvider.get(),
      settingsChangeHandler = locationSettingsChangeHandlerProvider.get()
    )
}
