/*
 * Each get creates a new BluetoothPermissionChecker around the Context the context provider
 * currently supplies, and a non-Context value fails the cast.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

import android.content.Context
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker

internal class BluetoothPermissionCheckerFactory(
    private val module: SdkServiceModule,
    private val contextProvider: ContextProvider
) : ScopedProvided<Any> {

    override fun get(): Any {
        return BluetoothPermissionChecker(contextProvider.get() as Context)
    }

}
