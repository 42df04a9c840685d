/*
 * Stores a picked value in one mutable state and sets a second state to true, with type choosing
 * the class the value is cast to. Type 3 instead registers a lifecycle observer and returns a
 * handle that removes it. Instances serve as one-argument callbacks, and every branch except 3
 * returns Unit.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver


import java.time.LocalTime
import java.util.Calendar
import java.util.Locale

internal typealias l1_2 = androidx.compose.runtime.MutableState<Any?>

/**
 * Stores a picked value in [valueState] and marks [changedState]; type 3 instead observes the
 * lifecycle of the owner held in [valueState].
 */
class StateUpdater(
    valueState: l1_2,
    changedState: l1_2,
    type: Int
) : Function1<Any?, Any> {
    @JvmField
    val type: Int = type

    @JvmField
    val valueState: l1_2 = valueState

    @JvmField
    val changedState: l1_2 = changedState

    override fun invoke(value: Any?): Any {
        when (type) {
            0 -> {
                // Each cast throws ClassCastException if the callback receives a value of another
                // class, or null.
                val time = value as LocalTime
                valueState.value = time
                changedState.value = true
            }
            1 -> {
                val number = value as Int
                valueState.value = number
                changedState.value = true
            }
            2 -> {
                val text = value as String
                // Locale.ROOT makes the upper-casing independent of the device locale, so "ab"
                // always becomes "AB".
                val upperCase = text.uppercase(Locale.ROOT)
                valueState.value = upperCase
                changedState.value = true
            }
            3 -> {
                // The argument is ignored here, and valueState must hold a LifecycleOwner.
                // changedState receives every lifecycle event until dispose removes this same
                // observer instance.
                val lifecycle = (valueState.value as androidx.lifecycle.LifecycleOwner).lifecycle
                val observer = LifecycleEventObserver { _, event -> changedState.value = event }
                lifecycle.addObserver(observer)
                return object : DisposableEffectResult { override fun dispose() = lifecycle.removeObserver(observer) }
            }
            4 -> {
                val calendar = value as Calendar
                valueState.value = calendar
                changedState.value = true
            }
            else -> {
                val number = value as Int
                valueState.value = number
                changedState.value = true
            }
        }
        return Unit
    }
}
