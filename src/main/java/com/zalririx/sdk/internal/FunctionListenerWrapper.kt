/*
 * Wraps a position-status callback so that equality and hashing follow the wrapped function rather
 * than the wrapper instance.
 */
package com.zalririx.sdk.internal

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionListenerWrapper(private val function: (com.zalririx.sdk.internal.domains.PositionProviderStatus) -> Unit) : SettingsMarker, FunctionAdapter {
    val listener: (com.zalririx.sdk.internal.domains.PositionProviderStatus) -> Unit
        get() = function

    /**
     * Any object that is both a SettingsMarker and a FunctionAdapter with an equal delegate counts
     * as equal. hashCode uses the same delegate, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is SettingsMarker &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
