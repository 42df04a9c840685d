/*
 * Refreshes a Compose state from TravellerTicketChoice each time the lifecycle reaches ON_RESUME
 * and ignores every other event.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class TicketResumeObserver(
    val owner: TravellerTicketChoice,
    val state: MutableState<Any?>,
    val kind: Int,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // Kind 0 stores the selected index; the cast only retypes the shared state.
            0 -> {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        (state as MutableState<kotlin.Int?>).value = owner.findSelectedIndex()
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // Any other kind stores the first offer whose selected flag is set, or null when
                // none is selected.
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        (state as MutableState<NovaOfferViewModel?>).value =
                            owner.allOfferItems().firstOrNull() { it.selected.get() }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
