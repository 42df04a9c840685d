/*
 * An ObservableField whose value is never null from Kotlin, notifying when any of the given
 * dependencies change.
 */
package ch.mnc.zvv.oneapp.extensions

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class NonNullObservableField<T : Any>(value: T, vararg deps: Observable) : ObservableField<T>(
    *deps
) {
    init {
        // Setting the value here is what keeps the first get() from returning null.
        super.set(value)
    }
    override fun get(): T {
        return super.get()!!
    }

    override fun set(value: T) {
        super.set(value)
    }
}
