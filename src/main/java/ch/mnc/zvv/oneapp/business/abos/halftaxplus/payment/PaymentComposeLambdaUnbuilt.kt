package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State as r3_2
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.e2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusStateSetter
import ch.mnc.zvv.oneapp.business.bonus.KickbackBackground
import ch.mnc.zvv.oneapp.business.bonus.KickbackBalanceCard
import ch.mnc.zvv.oneapp.business.bonus.KickbackTopBar
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda2
import ch.mnc.zvv.oneapp.business.cico.CicoContent
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRouteViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.TripSwisspassViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.PageSelectedCoroutine
import ch.mnc.zvv.oneapp.business.home.views.PageShownCoroutine
import ch.mnc.zvv.oneapp.business.home.views.timetable.HomeTimetableViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileComposables
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripsAdapter
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.KickbackInfo
import ch.mnc.zvv.oneapp.models.Person
import ch.mnc.zvv.oneapp.models.Ticket

import components.DayOfWeekRow
import components.HomeTimetableBody
import components.HomeTimetableHeader
import pages.FirstPageContent
import theme.Arrangements
import theme.Paddings
import widgets.ComposeHelpers

import java.time.DayOfWeek

// Composable lambda bodies of several screens, selected by [kind].
@OptIn(InternalComposeApi::class)
@Suppress("UNCHECKED_CAST")
/** The kinds of PaymentComposeLambda that no caller builds (2, 4 to 8, 10 and else; kind 9, the widget's ticket lines, stands in widget.UiHelpers), as they stood. Left out as code that nothing calls. */
class PaymentComposeLambdaUnbuilt(
    val payload: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            // p3 may be any Number and is narrowed with toInt(). A p1 or p2 of the wrong type
            // throws ClassCastException inside the selected branch.
            2 -> commuterRouteDaysCardContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            4 -> timetableTripsCardContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            5 -> homePage((p1 as Number).toInt(), p2 as Composer, (p3 as Number).toInt())
            6 -> homeTimetableCardContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            7 -> ticketHolderCardContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            8 -> (swipeToDismissBackground as (Any?, Composer, Int) -> Unit)(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
            // Every kind outside 0 to 10 falls through to listTextItem, where p1 must be a Number
            // index.
            10 -> bottomSheetContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            else -> listTextItem((p1 as Number).toInt(), p2 as Composer, (p3 as Number).toInt())
        }
    }

    private fun commuterRouteDaysCardContent(
        scope: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        // The cast is outside the skip check, so a wrong payload type throws even on runs that
        // take the Q() path.
        val viewModel = payload as AddCommuterRouteViewModel
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val contentPadding = Paddings.ContentPadding
            val modifier = Modifier
            val columnModifier = modifier.padding(contentPadding).fillMaxWidth()
            val days: @Composable () -> Unit = {
            val composerImpl = currentComposer
            Column(columnModifier) {
            val title = stringResource(R.string.add_commuter_route_days_selection)
            val titleStyle = MaterialTheme.typography.labelMedium
            composerImpl.startReplaceGroup(338337045)
            // CicoActionLambda2(8) is created only when K() returns the sentinel m_2.a and is then
            // passed to i0. Later runs reuse the value K() returns.
            var titleSemantics = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (titleSemantics == empty) {
                titleSemantics = CicoActionLambda2(8)
                composerImpl.updateRememberedValue(titleSemantics)
            }
            composerImpl.endReplaceGroup()
            Text(title, modifier.semantics(false, titleSemantics as (SemanticsPropertyReceiver) -> Unit), style = titleStyle)
            // The spacer before the explanation uses ContentPadding, and the one after it uses
            // SectionSpacing.
            Spacer(modifier.height(contentPadding))
            composerImpl.startReplaceGroup(338343658)
            // Same pattern as the title, with CicoActionLambda2(9). Here l_2.a is given true where
            // the title passes false.
            var explanationSemantics = composerImpl.rememberedValue()
            if (explanationSemantics == empty) {
                explanationSemantics = CicoActionLambda2(9)
                composerImpl.updateRememberedValue(explanationSemantics)
            }
            composerImpl.endReplaceGroup()
            val explanationModifier = modifier.semantics(true, explanationSemantics as (SemanticsPropertyReceiver) -> Unit)
            Column(explanationModifier, verticalArrangement = Arrangements.TextArrangement) {
                Text(stringResource(R.string.add_commuter_route_disruptions_explanation), style = MaterialTheme.typography.bodyMedium)
                Spacer(modifier.height(Paddings.SectionSpacing))
            }
            Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            val composer = currentComposer
            // The week is split four plus three across two DayOfWeekRow calls in one row. Each day
            // appears exactly once, so changing the split must keep all seven.
            DayOfWeekRow(
                modifier.weight(1.0f), viewModel,
                listOf(
                        DayOfWeek.MONDAY,
                        DayOfWeek.TUESDAY,
                        DayOfWeek.WEDNESDAY,
                        DayOfWeek.THURSDAY,
                    ),
                composer, 384,
            )
            DayOfWeekRow(
                modifier.weight(1.0f), viewModel,
                listOf(
                        DayOfWeek.FRIDAY,
                        DayOfWeek.SATURDAY,
                        DayOfWeek.SUNDAY,
                    ),
                composer, 384,
            )
            }
            }
            }
            (days as Function2<Composer, Int, Unit>)(composer, 0)
            // Runs after the column, so it sits outside it.
            ComposeHelpers.AddRouteScreen(viewModel, composer, 0)
        }
    }

    private fun timetableTripsCardContent(
        scope: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        // Cast before the skip check, like the view model casts in other methods. A payload that
        // is not a TimetableTripsAdapter always throws.
        val adapter = payload as TimetableTripsAdapter
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fillMaxSize = Modifier.fillMaxSize()
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(-856725734)
            // The factory is rebuilt when h(adapter) returns true or when K() yields the sentinel
            // m_2.a. Otherwise the value from K() is reused, so a different adapter always gets a
            // new factory.
            val adapterChanged = composerImpl.changedInstance(adapter)
            var factory = composerImpl.rememberedValue()
            if (adapterChanged || factory == Composer.Empty) {
                factory = e2(adapter, 29)
                composerImpl.updateRememberedValue(factory)
            }
            composerImpl.endReplaceGroup()
            val view: @Composable () -> Unit = { AndroidView(factory as (Context) -> View, fillMaxSize) }
            (view as Function2<Composer, Int, Unit>)(composerImpl, 0)
        }
    }

    private fun homePage(
        index: Int,
        composer: Composer,
        flags: Int,
    ) {
        val viewModel = payload as HomeViewModel
        // When bit 6 of flags is clear, 4 is added if d(index) returns true and 2 otherwise. The
        // skip path needs bits 0x10 and 0x02 set and 0x01 clear. For example, flags 16 with d
        // false gives 18, and 18 and 0x13 is 18, so the skip path is possible. With d true it
        // gives 20, and 20 and 0x13 is 16, so the body always runs.
        if (((if ((flags and 6) == 0) flags or (if (composer.changed(index)) 4 else 2) else flags) and 0x13) == 18 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            // Both coroutines are started once when this page enters composition and again when
            // the index changes. PageSelectedCoroutine captures the index of this call.
            val pageEvents: @Composable () -> Unit = {
            LaunchedEffect(index) {
                viewModel.viewModelScope.launch(
                    block = PageSelectedCoroutine(viewModel, index, null) as suspend CoroutineScope.() -> Unit,
                )
                viewModel.viewModelScope.launch(
                    block = PageShownCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit,
                )
            }
            }
            (pageEvents as Function2<Composer, Int, Unit>)(composer, 0)
            val page: @Composable () -> Unit = {
            Column {
            val composer = currentComposer
            // Only index 0 shows FirstPageContent. Every other index, including negative ones,
            // shows CicoContent.
            if (index == 0) {
                FirstPageContent(viewModel.firstPageModel, composer, 0)
            } else {
                CicoContent(viewModel.cicoModel, composer, 0)
            }
            }
            }
            (page as Function2<Composer, Int, Unit>)(composer, 0)
        }
    }

    private fun homeTimetableCardContent(
        scope: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        val viewModel = payload as HomeTimetableViewModel
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val arrangement = Arrangements.ContentArrangement
            val card: @Composable () -> Unit = {
            val backgroundColor = MaterialTheme.colorScheme.primary
            val shape = RectangleShape
            val columnModifier = Modifier.background(backgroundColor, shape).fillMaxWidth().padding(Paddings.ContentPadding)
            Column(columnModifier, verticalArrangement = arrangement) {
            val composer = currentComposer
            HomeTimetableHeader(viewModel, composer, 0)
            HomeTimetableBody(viewModel, composer, 0)
            }
            }
            (card as Function2<Composer, Int, Unit>)(composer, 0)
            // Called after the column, so the footer is outside the block that holds the header
            // and body.
            ComposeHelpers.HomeTimetableFooter(viewModel.footerModel, composer, 0)
        }
    }

    private fun ticketHolderCardContent(
        scope: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        // Read as a Boolean further down. A non-Boolean value fails that cast.
        val checkedState = payload as MutableState<Any?>
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val texts: @Composable () -> Unit = {
            Text(stringResource(R.string.ticket_holder_title), style = MaterialTheme.typography.labelLarge)
            val contentSpacing = Paddings.ContentSpacing
            val modifier = Modifier
            val explanationModifier = modifier.padding(top = contentSpacing)
            Text(stringResource(R.string.edit_swisspass_traveller_explanation), explanationModifier, style = MaterialTheme.typography.bodyMedium)
            }
            (texts as Function2<Composer, Int, Unit>)(composer, 0)
            val switchModifier = Modifier.padding(top = Paddings.ContentPadding)
            // The switch receives the current value on each run. The same checkedState is handed
            // to HalftaxPlusStateSetter.
            val isChecked = checkedState.value as Boolean
            val switchLabel = ProfileComposables.switchLabel
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(-1860209404)
            // HalftaxPlusStateSetter is built only when K() returns the sentinel m_2.a. After
            // that, the value from K() is passed as the change handler.
            var onCheckedChange = composerImpl.rememberedValue()
            if (onCheckedChange == Composer.Empty) {
                onCheckedChange = HalftaxPlusStateSetter(checkedState, 14)
                composerImpl.updateRememberedValue(onCheckedChange)
            }
            composerImpl.endReplaceGroup()
            io.sentry.config.a_2.i(
                switchModifier, false, switchLabel, isChecked,
                onCheckedChange as (Any?) -> Unit, composerImpl, 24966, 2,
            )
        }
    }

    // Kind 8 as a composable lambda; invoke hands it the caller's composer.
    private val swipeToDismissBackground: @Composable RowScope.() -> Unit = {
        androidx.work.impl.w_2.j(payload as ModalBottomSheetState)
    }

    private fun bottomSheetContent(
        scope: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (payload as ComposableLambda).invoke(composer, 0)
            // The 40f gap comes after the payload content, so it always follows whatever that
            // lambda emits.
            val gap: @Composable () -> Unit = { Spacer(Modifier.height(40f.dp)) }
            (gap as Function2<Composer, Int, Unit>)(composer, 0)
        }
    }

    private fun listTextItem(
        index: Int,
        composer: Composer,
        flags: Int,
    ) {
        // Same arithmetic as homePage. Flags 16 becomes 18 when d(index) is false (skip path
        // possible) and 20 when it is true (the body runs).
        if (((if ((flags and 6) == 0) flags or (if (composer.changed(index)) 4 else 2) else flags) and 0x13) == 18 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            // index must be within the list bounds. The element must be a non-null String,
            // otherwise the cast throws.
            val text = (payload as List<*>)[index] as String
            val item: @Composable () -> Unit = { Text(text, style = MaterialTheme.typography.bodyMedium) }
            (item as Function2<Composer, Int, Unit>)(composer, 0)
        }
    }
}
