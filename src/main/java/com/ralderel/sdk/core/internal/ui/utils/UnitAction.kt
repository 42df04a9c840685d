/*
 * Provides two shared no-argument function objects that do nothing when invoked.
 */
package com.ralderel.sdk.core.internal.ui.utils

internal class UnitAction private constructor(private val variant: Int) : () -> Unit {

    companion object {
        val DEFAULT = UnitAction(0)
        val ALTERNATE = UnitAction(1)
    }

    override fun invoke() {}
}
