/*
 * Serves as either a date-picked or a stop-picked callback, the mode being fixed by which
 * constructor is called; both write into one shared state.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.runtime.MutableState
import ch.mnc.zvv.oneapp.models.BoatCruise
import java.util.Calendar

/**
 * Writes a picked date (only when the cruise allows it) or a picked stop into [state].
 */
class TicketDateStopListener private constructor(
    @JvmField val mode: Int,
    @JvmField val state: MutableState<Any?>,
    @JvmField val cruiseHolder: BoatCruiseHolder
) : (Any?) -> Any? {

    /**
     * State first selects mode 1, stops; the swapped order below selects mode 0, dates.
     */
    constructor(state: MutableState<Any?>, cruiseHolder: BoatCruiseHolder) : this(1, state, cruiseHolder)

    constructor(cruiseHolder: BoatCruiseHolder, state: MutableState<Any?>) : this(0, state, cruiseHolder)

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val calendar = value as Calendar
                val time = calendar.time
                if (cruiseHolder.isAllowedDate(time)) {
                    state.value = calendar
                }
            }
            else -> {
                val index = value as Int
                val stops: List<BoatCruise.Stop>? = cruiseHolder.cruiseItem.stops
                // A null stops list writes null; an index past the end throws.
                state.value = stops?.get(index)
            }
        }
        return Unit
    }
}
