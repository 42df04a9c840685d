package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import ch.ubique.viadi.sdk.realtime.RealtimeGeofencedRepository
import ch.ubique.viadi.sdk.realtime.RealtimeMessage
import ch.ubique.viadi.sdk.realtime.RealtimeTripRepository
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import com.ralderel.sdk.core.internal.utils.TicketsScreen
import compose.ComposeHelpers
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState
import kotlin.coroutines.CoroutineContext
import widgets.WidgetContents

/**
 * The kinds of [TicketFunctionDispatcher] that nothing constructs, moved here as they stood
 * (left out of the build).
 */
class TicketFunctionDispatcherUnbuilt(val id: Int) {

    /**
     * The composable callbacks (ids 0, 1 and 3 to 6), each drawn again in full when its scope
     * is recomposed.
     */
    @Composable
    fun Content() {
        when (id) {
            0 -> TicketsScreen()
            1 -> WidgetContents.Content()
            3 -> ComposeHelpers.PrimaryContent()
            4 -> ComposeHelpers.SecondaryContent()
            5 -> ComposeHelpers.FallbackContent()
            6 -> ComposeHelpers.PlaceholderContent()
        }
    }

    fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            8 -> RealtimeGeofencedRepository.a(first as RealtimeMessage<RealtimeVehicle>, second as RealtimeMessage<RealtimeVehicle>)
            9 -> RealtimeGeofencedRepository.b(first as RealtimeMessage<RealtimeVehicle>, second as RealtimeMessage<RealtimeVehicle>)
            10 -> RealtimeTripRepository.a(first as RealtimeMessage<RealtimeVehicle>, second as RealtimeMessage<RealtimeVehicle>)
            15 -> {
                // Counts the thread context elements of a coroutine context
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // Fold step. The accumulator starts at 0, becomes the first element found,
                    // then becomes a count: 0 → element → 2 → 3.
                    val count = first as? Int ?: 1
                    if (count == 0) element else count + 1
                } else {
                    first
                }
            }
            16 -> {
                // Finds the first thread context element
                val found = first as ThreadContextElement<*>?
                val element = second as CoroutineContext.Element
                // Keeps the first element found and ignores later ones; the result stays null if
                // there are none.
                found ?: element as? ThreadContextElement<*>
            }
            17 -> {
                // Updates each thread context element and remembers its previous value
                val state = first as ThreadState
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val threadElement = element as ThreadContextElement<Any?>
                    // The old value goes into the same index as its element, so each value can be
                    // restored to its own element.
                    val oldValue = threadElement.updateThreadContext(state.context)
                    val values = state.values
                    val index = state.i
                    values[index] = oldValue
                    val elements = state.elements
                    // The index advances only for thread context elements, so both arrays stay
                    // packed.
                    state.i = index + 1
                    elements[index] = threadElement
                }
                state
            }
            18 -> {
                // Saves the state of every registry; registries without data are dropped
                val holder = second as SaveableStateHolderImpl
                val savedStates = holder.savedStates
                // Removing keys whose save returned nothing keeps data from an earlier save from
                // outliving the registry.
                holder.registries.forEach { key, registry ->
                    val savedData = registry.performSave()
                    if (savedData.isEmpty()) {
                        savedStates.remove(key)
                    } else {
                        savedStates[key] = savedData
                    }
                }
                // Returns null rather than an empty map when nothing is left to save.
                if (savedStates.isEmpty()) null else savedStates
            }
            // Returns the second argument unchanged.
            19 -> second
            else -> null
        }
    }
}
