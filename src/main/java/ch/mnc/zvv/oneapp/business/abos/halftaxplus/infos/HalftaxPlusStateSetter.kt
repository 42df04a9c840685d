/*
 * Backs many small callbacks with one MutableState. The kind fixed at construction picks whether
 * invoke compares the argument with the state, toggles the state, or stores the argument or a
 * value derived from it. Comparison kinds return a Boolean and the rest return Unit. An argument
 * of the wrong type for its kind throws ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.content.res.Resources
import androidx.compose.runtime.MutableState as l1_2
import androidx.compose.ui.focus.FocusState as v_2
import androidx.compose.ui.text.TextLayoutResult as k0_2
import ch.mnc.zvv.oneapp.business.multicards.Country
import ch.mnc.zvv.oneapp.models.BoatCruise
import androidx.compose.ui.unit.Dp as DpValue
import androidx.compose.ui.unit.IntSize as PackedIntSize

// Shared state lambdas over one state holder; kind selects which body runs.
class HalftaxPlusStateSetter(@JvmField val state: l1_2<Any?>, @JvmField val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            // This checks reference identity, so an equal but distinct offer object does not count
            // as selected.
            0 -> return (value as HalfTaxOffer) === state.value
            1 -> {
                val offer = value as HalfTaxOffer
                // Choosing the already selected offer again clears the state to null.
                state.value = if (offer !== state.value) offer else null
            }
            2, 3, 17 -> {
                value as Boolean
                // The argument is only cast, and the state must already hold a Boolean.
                state.value = !(state.value as Boolean)
            }
            4 -> state.value = value as k0_2
            5, 6, 7, 8, 9, 10, 11, 12 -> state.value = value as String
            13 -> state.value = value as Country
            14 -> state.value = value as Boolean
            15 -> return (value as BoatCruise.Item) == state.value
            16 -> {
                val item = value as BoatCruise.Item
                state.value = if (item != state.value) item else null
            }
            18, 19 -> state.value = (value as v_2).isFocused
            else -> {
                // Width in pixels from the packed size, converted to whole dp
                val width = (value as PackedIntSize).width / Resources.getSystem().displayMetrics.density
                // For example, 301 px at density 2.0 gives 150.5, which is truncated and stored as
                // 150 dp.
                state.value = DpValue(width.toInt().toFloat())
            }
        }
        return Unit
    }
}
