/*
 * Builds the parameters storage from the module on each get, casting the scoped value to
 * SharedPreferences; any other type throws ClassCastException.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import android.content.SharedPreferences

internal class ParametersStorageProvider constructor(
    private val module: SdkServiceModule,
    private val preferencesProvider: ScopedProvided<*>
) : ScopedProvided<Any> {
    override fun `get`(): Any = module.provideParametersStorage(preferencesProvider.`get`() as SharedPreferences)
}
