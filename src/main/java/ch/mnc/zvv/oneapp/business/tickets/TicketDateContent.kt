package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import androidx.compose.material3.m8_2
import ch.mnc.zvv.oneapp.business.cico.ToggleStateAction
import ch.mnc.zvv.oneapp.extensions.today
import ch.mnc.zvv.oneapp.integration.R
import components.SurfaceComponents
import composables.ComposableLambdas
import datepicker.DatePickers
import pickers.ListPickers
import resources.ComposeResources
import shapes.AppShapes
import unnamed.ComposerHelpers
import java.util.Calendar

/**
 * Column content of the ticket date selection. While [showDatePicker] is set, a list picker is shown
 * when the cruise has a restriction hour, otherwise a calendar picker limited to the view model's date range.
 */
class TicketDateContent(
    val viewModel: TicketValidityViewModel,
    val selectionState: androidx.compose.runtime.l1_2<*>,
    val activity: androidx.appcompat.app.p_2,
    val focusManager: androidx.compose.ui.focus.f_2,
    val context: Context,
    val validityViewModel: TicketValidityViewModel,
    val selectedDate: androidx.compose.runtime.l1_2<Calendar>,
    val showDatePicker: androidx.compose.runtime.l1_2<Boolean>,
    val pickerState: m8_2
) : Function2<androidx.compose.runtime.n_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: androidx.compose.runtime.n_2, p2: Int) {
        val composer = p1
        // When the low two bits of p2 equal 2 and z() holds, only Q() runs and no column content
        // or picker is emitted.
        if ((p2 and 3) == 2 && (composer as androidx.compose.runtime.u_2).z()) {
            composer.Q()
        } else {
            // Inlined column layout node
            val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.i_2.c,
                androidx.compose.ui.b_2.m,
                composer,
                0
            )
            val keyHash = androidx.compose.runtime.c_2.r(composer)
            val composerImpl = composer as androidx.compose.runtime.u_2
            val localMap = composerImpl.l()
            val modifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.q_2.a)
            val factory = androidx.compose.ui.node.m_2.b
            composerImpl.b0()
            // R selects between k(factory) for a fresh layout node and l0() for an existing one;
            // the properties below are written in both cases.
            if (composerImpl.R) {
                composerImpl.k(factory)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, measurePolicy)
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap)
            val setKeyHash = androidx.compose.ui.node.m_2.j
            // The key hash is only written for a new node or when it differs from the stored
            // value, so unchanged recompositions skip the write.
            if (composerImpl.R || composerImpl.K() != keyHash) {
                ComposerHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, modifier)
            val colorScheme = composerImpl.j(androidx.compose.material3.v1_2.a) as androidx.compose.material3.t1_2
            SurfaceComponents.surface(
                null,
                colorScheme.a,
                null,
                0.0F,
                0.0F,
                0.0F,
                null,
                ComposableLambdas.composableLambda(
                    272192149,
                    CicoFlowContinuation(selectionState, viewModel, activity, focusManager),
                    composer
                ),
                composer,
                12582912,
                125
            )
            SurfaceComponents.surface(
                null,
                0L,
                AppShapes.surfaceShape,
                0.0F,
                0.0F,
                0.0F,
                null,
                ComposableLambdas.composableLambda(
                    417655550,
                    CombinedSourceObserver(context, validityViewModel, selectionState, selectedDate, viewModel, showDatePicker),
                    composer
                ),
                composer,
                12583296,
                123
            )
            // The pickers below come after q(true), so they are emitted outside the column.
            composerImpl.q(true)
            val showPicker = showDatePicker
            if (showPicker.value) {
                val vm = viewModel
                val cruiseItem = vm.cruiseItem
                val availableDates = vm.availableDates
                val dateFormat = vm.dateFormat
                // The hint is only passed for weekend or holiday cruises, to both picker kinds.
                val hint = if (cruiseItem.onlyWeekendOrHoliday) TicketComposableSingletons.weekendHint else null
                val restrictionHour = vm.cruiseItem.restrictionHour
                composerImpl.X(-271385410)
                val selected = selectedDate
                val empty = androidx.compose.runtime.m_2.a
                val restriction: Int?
                if (restrictionHour != null) {
                    val hour = restrictionHour.toInt()
                    val selectedText = dateFormat.format(selected.value.time)
                    val todayLabel = ComposeResources.stringResource(composer, R.string.date_picker_today)
                    // Today's entry is shown with the "today" label instead of its date
                    val labels = availableDates.value.map { date ->
                        if (date == dateFormat.format(today().time)) todayLabel else date
                    }
                    // A selected date missing from the list falls back to the first entry, e.g.
                    // dates "01.05", "02.05" with "03.05" selected gives index 0.
                    val position = availableDates.value.indexOfFirst { it == selectedText }
                    val selectedIndex = if (position == -1) 0 else position
                    composerImpl.X(-1181571586)
                    // The select callback from K() is reused unless the view model or hour changed
                    // or the stored value is the empty marker.
                    val changed = composerImpl.h(vm) or composerImpl.d(hour)
                    var onSelect = composerImpl.K()
                    if (changed || onSelect == empty) {
                        onSelect = androidx.compose.runtime.c2_2(vm, selected, hour, 3)
                        composerImpl.i0(onSelect)
                    }
                    // The dismiss callback has no keys, so it is built once and kept for as long
                    // as its stored value is not the empty marker.
                    var onDismiss = androidx.glance.appwidget.protobuf.m0_2.g(composerImpl, false, -1181556576)
                    if (onDismiss == empty) {
                        onDismiss = ToggleStateAction(showPicker, 6)
                        composerImpl.i0(onDismiss)
                    }
                    composerImpl.q(false)
                    ListPickers.listPickerDialog(
                        pickerState,
                        labels,
                        selectedIndex,
                        onSelect as (Int) -> Unit,
                        onDismiss as () -> Unit,
                        hint,
                        composer,
                        24576
                    )
                    // restriction is only non-null in this branch, so at most one of the two
                    // pickers is shown per composition.
                    restriction = restrictionHour.toInt()
                } else {
                    restriction = null
                }
                composerImpl.q(false)
                if (restriction == null) {
                    val value = selected.value
                    // The calendar picker's bounds come from dateRange, not from availableDates.
                    val range = vm.dateRange
                    val start = range.startDate
                    val end = range.endDate
                    composerImpl.X(-1181543957)
                    val vmChanged = composerImpl.h(vm)
                    var onDateSelected = composerImpl.K()
                    if (vmChanged || onDateSelected == empty) {
                        // Rebuilt only when the view model changed or nothing is stored yet;
                        // selected is captured, not its current value.
                        onDateSelected = DateSelectedHandler(vm, selected)
                        composerImpl.i0(onDateSelected)
                    }
                    var onDismiss = androidx.glance.appwidget.protobuf.m0_2.g(composerImpl, false, -1181535488)
                    if (onDismiss == empty) {
                        onDismiss = ToggleStateAction(showPicker, 7)
                        composerImpl.i0(onDismiss)
                    }
                    composerImpl.q(false)
                    DatePickers.datePickerDialog(
                        pickerState,
                        value,
                        start,
                        end,
                        onDateSelected as (Calendar) -> Unit,
                        onDismiss as () -> Unit,
                        hint,
                        composer,
                        196608
                    )
                }
            }
        }
    }
}
