/*
 * Predicate that matches a CobrowsingState only when the fully qualified name of its runtime class
 * equals type exactly, so subclasses do not match.
 */
package com.ralderel.sdk.core.internal.configuration

import com.ralderel.sdk.module.mobilecobrowsing.internal.CobrowsingState

class ClassNameFilter(private val type: String) : (CobrowsingState) -> Boolean {

    override fun invoke(state: CobrowsingState): Boolean {
        return state.javaClass.name == type
    }
}
