/*
 * Wraps a single-argument function as a LiveData Observer, with kind choosing the handler type the
 * function is treated as. onChanged casts the delegate to that type and forwards the new value.
 * getFunctionDelegate hands out the same object behind that cast. Equality and hashing rest on the
 * delegate alone, so two wrappers around one function match even with different kinds. Kinds 6, 8
 * and 9 share BoardActionHandler, kinds 10 and 11 share TimetableCallback2, and every other kind,
 * including negative ones, falls to ObserverDelegate.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.runtime.e2
import androidx.lifecycle.Observer
import ch.mnc.zvv.oneapp.business.cico.PhoneNumberCallbacks
import ch.mnc.zvv.oneapp.business.common.PaymentMethodResultHandler
import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
import ch.mnc.zvv.oneapp.business.home.LastPurchasesCallback
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterGroupCallback
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsActionHandler
import ch.mnc.zvv.oneapp.business.timetable.TimetableCallback2
import ch.mnc.zvv.oneapp.business.abos.ObserverDelegate as t3_2
import kotlin.jvm.internal.FunctionAdapter

/** The delegate of the kinds that no screen registers. */
typealias ObserverDelegate = (Any?) -> Any?

class FunctionDelegateObserver(val delegate: (Any?) -> Any?, val kind: Int) : androidx.lifecycle.Observer<Any?>, FunctionAdapter {
    // If the delegate does not have the type its kind names, the first change throws
    // ClassCastException.
    override fun onChanged(p1: Any?) {
        when (kind) {
            0 ->
                (delegate as LastValidityChangeHandler)::invoke.invoke(p1)
            1 ->
                (delegate as PhoneNumberCallbacks)::invoke.invoke(p1 as String)
            2 ->
                (delegate as e2)::invoke.invoke(p1)
            3 ->
                (delegate as PaymentMethodResultHandler)::invoke.invoke(p1 as ch.mnc.zvv.oneapp.models.PaymentMethod?)
            4 ->
                (delegate as LastPurchasesCallback)::invoke.invoke(p1)
            5 ->
                (delegate as InteractionCenterGroupCallback)::invoke.invoke(p1)
            6 ->
                (delegate as BoardActionHandler)::invoke.invoke(p1)
            7 ->
                (delegate as PaymentMethodsActionHandler)::invoke.invoke(p1)
            8 ->
                (delegate as BoardActionHandler)::invoke.invoke(p1)
            9 ->
                (delegate as BoardActionHandler)::invoke.invoke(p1)
            10 ->
                (delegate as TimetableCallback2)::invoke.invoke(p1)
            11 ->
                (delegate as TimetableCallback2)::invoke.invoke(p1)
            else ->
                (delegate as t3_2)::invoke.invoke(p1)
        }
    }

    // The cast only checks the type; the object returned is the delegate itself.
    override fun getFunctionDelegate(): Function<*> =
            when (kind) {
                0 ->
                    delegate as LastValidityChangeHandler
                1 ->
                    delegate as PhoneNumberCallbacks
                2 ->
                    delegate as e2
                3 ->
                    delegate as PaymentMethodResultHandler
                4 ->
                    delegate as LastPurchasesCallback
                5 ->
                    delegate as InteractionCenterGroupCallback
                6 ->
                    delegate as BoardActionHandler
                7 ->
                    delegate as PaymentMethodsActionHandler
                8 ->
                    delegate as BoardActionHandler
                9 ->
                    delegate as BoardActionHandler
                10 ->
                    delegate as TimetableCallback2
                11 ->
                    delegate as TimetableCallback2
                else ->
                    delegate as t3_2
            }

    // Only an observer that is also a FunctionAdapter can be equal, and then only when its
    // delegate equals this one.
    override fun equals(o: Any?) =
            if (o is Observer<*>)
                if (o is FunctionAdapter)
                    functionDelegate == o.functionDelegate
                else
                    false
            else
                false

    // Hashes the delegate so that wrappers equal under equals share a hash code.
    override fun hashCode() = functionDelegate.hashCode()
}
