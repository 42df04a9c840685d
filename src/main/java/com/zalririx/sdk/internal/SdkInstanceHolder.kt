/*
 * Holds the process-wide SdkComponent and creates it lazily under a lock from given or stored SDK
 * parameters. The first getOrCreate builds preferences, parameter storage and the service module,
 * then assembles the component and caches it. Later calls return the cached instance, and any
 * parameters they pass are neither saved nor applied. The extension property exposes the
 * component's state monitor provider as a lifecycle dispatcher provider through an unchecked cast.
 */
package com.zalririx.sdk.internal

import android.content.Context
import app.provider.ScopedProvided
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.SharedPreferencesZalririxSdkParametersStorage

internal object SdkInstanceHolder {
    @JvmField
    var sdkInstance: SdkComponent? = null

    /**
     * Guards the instance, for the logout that clears it too.
     */
    @JvmField
    val lock = Any()

    /**
     * Same as getOrCreate without parameters. If it runs first, the component is built from
     * previously saved parameters.
     */
    fun getStorage(context: Context): SdkComponent = getOrCreate(context)

    fun getOrCreate(context: Context, parameters: ZalririxSdkParameters? = null): SdkComponent = synchronized(lock) {
        sdkInstance ?: run {
            val preferences = PreferencesStore(context)
            val parametersStorage = SharedPreferencesZalririxSdkParametersStorage(preferences.preferences)
            // Given parameters are saved before use, so a later creation without parameters loads
            // the same values.
            val params = parameters?.also {
                parametersStorage.save(parameters)
            } ?: parametersStorage.load()
            val serviceModule = SdkServiceModule(context, params, preferences)

            SdkComponent(
                serviceModule,
                DatabaseModule(),
                EmptyHolderA(),
                CountContinuation(),
                PlaceholderMarker(),
                LocationModule()
            ).also { sdkInstance = it }
        }
    }
}

/**
 * The provider of the lifecycle monitor, under the name the crash handler uses.
 */
@Suppress("UNCHECKED_CAST")
internal val SdkComponent.lifecycleEventDispatcher: ScopedProvided<LifecycleEventDispatcher>
    get() = stateMonitorProvider as ScopedProvided<LifecycleEventDispatcher>
