/*
 * Builds a new Bluetooth scanner on every get, resolving the context, SDK coroutine scope,
 * permission checker and warning manager from their providers at that moment. Each value is cast
 * to the type the constructor needs, so a provider that yields another type fails with
 * ClassCastException.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

import android.content.Context
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker
import com.zalririx.sdk.internal.BleScannerProvider as BluetoothMonitor
import kotlinx.coroutines.CoroutineScope

internal class BluetoothMonitorFactory(
    private val module: SdkServiceModule,
    private val contextProvider: ContextProvider,
    private val sdkScopeProvider: ScopedProvided<*>,
    private val bluetoothPermissionCheckerProvider: ScopedProvided<*>,
    private val warningManagerProvider: ScopedProvided<*>
) : ScopedProvided<Any> {

    override fun get(): Any {
        return BluetoothMonitor(
            contextProvider.get() as Context,
            sdkScopeProvider.get() as CoroutineScope,
            bluetoothPermissionCheckerProvider.get() as BluetoothPermissionChecker,
            warningManagerProvider.get() as WarningManager
        )
    }
}
