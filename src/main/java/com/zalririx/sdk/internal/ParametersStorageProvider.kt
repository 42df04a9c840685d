package com.zalririx.sdk.internal

import android.content.SharedPreferences

class ParametersStorageProvider constructor(
    private val module: SdkServiceModule,
    private val preferencesProvider: ga.b_2<*>
) : ga.b_2<Any> {
    /**
     * SharedPreferences is fetched on every get, and the cast throws if another type is supplied.
     */
    override fun `get`(): Any = module.provideParametersStorage(preferencesProvider.`get`() as SharedPreferences)
}
