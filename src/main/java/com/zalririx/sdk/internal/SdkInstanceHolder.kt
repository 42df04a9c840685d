package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.SharedPreferencesZalririxSdkParametersStorage

internal object SdkInstanceHolder {
    var sdkInstance: SdkComponent? = null

    /**
     * Synchronized so concurrent callers get one shared instance. Once it exists, later parameters
     * are ignored. Given parameters are saved first; without them the stored ones are loaded.
     */
    fun getOrCreate(context: Context, parameters: ZalririxSdkParameters? = null): SdkComponent = synchronized(this) {
        sdkInstance ?: run {
            val preferences = PreferencesStore(context)
            val parametersStorage = SharedPreferencesZalririxSdkParametersStorage(preferences.preferences)
            val params = parameters?.also {
                parametersStorage.save(parameters)
            } ?: parametersStorage.load()
            val serviceModule = SdkServiceModule(context, params, preferences)

            SdkComponent(
                serviceModule,
                Empty2(),
                EmptyHolderA(),
                CountContinuation(),
                PlaceholderMarker(),
                LocationModule()
            ).also { sdkInstance = it }
        }
    }
}
