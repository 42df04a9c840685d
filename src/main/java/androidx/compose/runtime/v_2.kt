/*
 * Dispatches a two-argument callback on the selector a, casting the captured b and c to the types
 * that branch needs and reading the call arguments p1 and p2 according to that branch. Most
 * branches render a composable, passing p1 as the Composer and updateChangedFlags(1) as its
 * changed-flags argument. Branch 15 reacts to lifecycle events and branch 18 reacts to focus
 * changes. A selector with no matching branch makes the call do nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.compose.runtime

import androidx.lifecycle.viewModelScope
import android.content.Context
import androidx.lifecycle.Lifecycle
import ch.mnc.zvv.oneapp.business.DescriptionLineStyle
import ch.mnc.zvv.oneapp.business.abos.AboDateSetListener
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationComposables.ActivationScreen
import ch.mnc.zvv.oneapp.business.home.ProductsViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.collectNearbyLocation as RefreshTimetableTask
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableStore
import ch.mnc.zvv.oneapp.business.tickets.TravellerListComposables.TravellerListContent
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import java.util.Calendar
import kotlinx.coroutines.launch
import app.ui.helpers.ListCard as PurchaseList
import app.util2.AppHelpers.Companion.TransportLineBackground as LineSegmentBar
import app.util2.AppHelpers.Companion.TrafficMessageDialog
import app.util2.AppHelpers.Companion.DescriptionLine

/**
 * Two-argument callback; [a] selects which action runs with the captured [b] and [c].
 */
class v_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Takes the captured values first and the selector last, then forwards them to the primary
     * constructor; v_2(x, y, 0, 9) builds the same callback as v_2(9, x, y).
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(b: Any?, c: Any?, ignored: Int, a: Int) : this(a, b, c)

    /**
     * Only branch 15 reads p2, and it reads p1 as a LifecycleOwner; branch 18 reads p1 as a
     * FocusState, and every other branch reads p1 as a Composer.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit {
        when (a) {
            3 -> {
                val balanceInfo = b as HtaPlusBalanceInfo
                val onActivate = c as Function0<Unit>
                ActivationScreen(balanceInfo, onActivate, p1 as Composer, updateChangedFlags(1))
            }
            9 -> {
                val message = b as TrafficMessage
                val lastResult = c as Function0<Unit>
                TrafficMessageDialog(message, lastResult, p1 as Composer, updateChangedFlags(1))
            }
            12 -> {
                val products = b as ArrayList<Ticket>
                val content = c as Function2<Any?, Any?, Any?>
                PurchaseList(products, content, p1 as Composer, updateChangedFlags(1))
            }
            15 -> {
                val timetableStore = b as TimetableStore
                val appendToSavedInstanceState = c as Function0<Unit>
                val lifecycleOwner = p1 as androidx.lifecycle.LifecycleOwner
                val event = p2 as Lifecycle.Event
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // Cancelling any earlier job before launching a new one keeps at most one
                        // refresh running for this store, and storing the new job lets a later
                        // pause or stop cancel it.
                        timetableStore.loadJob?.cancel(null)
                        timetableStore.loadJob = timetableStore.viewModelScope
                            .launch { timetableStore.RefreshTimetableTask() }
                        // The callback in c runs right after the refresh is launched, not after it
                        // finishes, since launch returns without waiting.
                        appendToSavedInstanceState()
                    }
                    Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                        // Setting loadJob to null after cancelling makes the cancel call on the
                        // next resume a no-op.
                        timetableStore.loadJob?.cancel(null)
                        timetableStore.loadJob = null
                    }
                    else -> {}
                }
            }
            18 -> {
                val context = b as Context
                val dateState = c as MutableState<Any?>
                val focusState = p1 as androidx.compose.ui.focus.FocusState
                // The picker is opened only when focusState.isFocused is true.
                if (focusState.isFocused) {
                    // The dialog's listener writes the chosen date into dateState, and the date
                    // range is bounded below by a fixed constant and above by the current time, so
                    // future dates cannot be picked.
                    val dialog = MaterialStyledDatePickerDialog(context)
                    dialog.setOnDateSetListener(AboDateSetListener(dateState, 3))
                    dialog.datePicker.minDate = -2177452799000L
                    dialog.datePicker.maxDate = currentCalendar().timeInMillis
                    dialog.show()
                    // The picker is preselected with the stored value, falling back to a fixed
                    // default when dateState holds null.
                    val calendar = currentCalendar()
                    val value = dateState.value as Long?
                    calendar.timeInMillis = value ?: 157766400000L
                    // Calendar.MONTH is zero-based, which matches the month argument of
                    // DatePicker.updateDate, so it is passed through unchanged.
                    dialog.datePicker.updateDate(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH),
                    )
                }
            }
            20 -> {
                val travellers = b as List<Traveller>
                // The captured c is cast to Int? and passed on as TravellerListContent's second
                // argument; null is allowed.
                val onSelectionChange = c as Int?
                TravellerListContent(travellers, onSelectionChange, p1 as Composer, updateChangedFlags(1))
            }
            24 -> {
                val modifier = b as androidx.compose.ui.Modifier
                val descriptionStyle = c as DescriptionLineStyle
                DescriptionLine(modifier, descriptionStyle, p1 as Composer, updateChangedFlags(1))
            }
            25 -> {
                val segments = b as List<*>
                val modifier = c as androidx.compose.ui.Modifier
                LineSegmentBar(segments, modifier, p1 as Composer, updateChangedFlags(1))
            }
        }
    }
}
