package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.traffic.FetchSubscriptionsLambda
import ch.mnc.zvv.oneapp.business.traffic.TrafficScreenViewModel
import kotlinx.coroutines.launch

/**
 * Two-argument callback whose behaviour is chosen by [kind]; [value] is the state it works on.
 */
class LambdaDispatcher : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke; any kind not listed there falls through to the delimiter search.
     */
    val kind: Int
    val value: Any?

    constructor(save: Function2<*, *, *>) {
        kind = 10
        value = save
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(value: Any?, ignored: Int, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * value must have the type its kind casts to, or this throws ClassCastException. The
     * composable kinds draw through [Content] and return Unit here.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            // Restarts TravellerSelector when its scope is recomposed (TicketComposablesKt).
            0 -> TicketComposablesKt.TravellerSelector(value as TicketValidityViewModel, first as Composer, 1)
            0, 1, 2, 3, 5, 6, 7, 8, 9 -> {}
            @Suppress("UNCHECKED_CAST")
            10 -> return (value as Function2<Any?, Any?, Any?>).invoke(first, second)
            4 -> {
                val viewModel = value as TrafficScreenViewModel
                val event = second as Lifecycle.Event
                // Subscriptions are fetched again on every ON_RESUME; other lifecycle events do
                // nothing.
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        viewModel.viewModelScope.launch { FetchSubscriptionsLambda(viewModel)() }
                    }
                    else -> {}
                }
                return Unit
            }
            else -> {
                // Finds the next delimiter at or after startIndex, case-sensitively, and returns
                // (index, length 1), or null when none is left. For example, ";" in "a;b" from 0
                // gives (1, 1).
                val delimiters = value as CharArray
                val sequence = first as CharSequence
                val startIndex = second as Int
                val index = sequence.indexOfAny(delimiters, startIndex, false)
                return if (index < 0) null else Pair(index, 1)
            }
        }
        return Unit
    }
}
