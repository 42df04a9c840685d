/*
 * Keeps the current set of warnings and reports each change to a single listener. The listener can
 * also be set as a plain function.
 */
package com.zalririx.sdk.internal

import java.util.LinkedHashSet
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class WarningManager {

    private val warningsDelegate = object : ObservableProperty<Set<Any>>(LinkedHashSet()) {
        // Runs after every assignment, even when adding a warning that is already present leaves
        // the set equal. The listener may therefore receive the same set again.
        override fun afterChange(property: KProperty<*>, oldValue: Set<Any>, newValue: Set<Any>) {
            listener?.onWarningsUpdated(newValue)
        }
    }

    private var _warnings by warningsDelegate

    val warnings: Set<Any>
        get() = _warnings

    var listener: WarningListener? = null

    fun addWarnings(newWarnings: Set<Any>) {
        _warnings = _warnings + newWarnings
    }

    fun removeWarnings(newWarnings: Set<Any>) {
        _warnings = _warnings - newWarnings
    }

    /**
     * The listener as a function, as JourneyTrackingImpl sets it.
     */
    var callback: ((Set<Any>) -> Unit)?
        get() = listener?.let { current -> { warnings: Set<Any> -> current.onWarningsUpdated(warnings) } }
        set(value) {
            // Each read of callback wraps the current listener in a new lambda, so a read is a
            // different object from any earlier read.
            listener = value?.let { function -> WarningListener { function(it) } }
        }

    fun add(newWarnings: Set<Any>) = addWarnings(newWarnings)

    fun remove(newWarnings: Set<Any>) = removeWarnings(newWarnings)
}
