/*
 * Packs a numbered UI action and up to four captured values into one no-argument function that
 * callers can pass on as a plain callback. A constructor stores the code in a and the values in b
 * to e. Later, invoke() picks a branch by a, casts the four values back to the types that branch
 * needs and runs it. Most branches start work and return at once: they launch coroutines, show
 * bottom sheets or start an activity. Each instance holds only what its constructor was given.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.work.impl.utils

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.SheetState
import androidx.compose.runtime.h2_2
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseViewModel
import ch.mnc.zvv.oneapp.business.cico.loadNearbyStations
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteSheetFragment
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.views.LaunchActionLambda
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableActionHandler
import ch.mnc.zvv.oneapp.business.tickets.TicketDateStopListener
import ch.mnc.zvv.oneapp.business.tickets.StopRowContent
import ch.mnc.zvv.oneapp.business.tickets.StopsLookupContinuation
import ch.mnc.zvv.oneapp.business.tickets.TicketValidityViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripActivity
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.helpers.AnalyticsTracker
import ch.mnc.zvv.oneapp.helpers.ContentBottomSheetFragment
import ch.mnc.zvv.oneapp.compose.components.SheetContinueDismissCoroutine
import ch.mnc.zvv.oneapp.models.BoatCruise
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.HtaPlusRefillOption
import ch.mnc.zvv.oneapp.models.PreorderContractResponse
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import composables.ComposableLambda as ComposableContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.failure.ApiFailure
import host.BottomSheetHost
import app.util3.AppUtils2
import androidx.compose.runtime.MutableState

// Runs one of several captured actions; [a] selects which one.
class p_2 : Function0<Any?> {
    /**
     * Selects the branch in invoke(): the app's codes 1 to 9.
     */
    @JvmField
    val a: Int
    /**
     * b to e are untyped slots whose meaning depends on a, so whoever fills them must use the
     * order in which that code's branch reads them.
     */
    @JvmField
    val b: Any?
    @JvmField
    val c: Any?
    @JvmField
    val d: Any?
    @JvmField
    val e: Any?

    constructor(b: Context, c: HtaPlusBalanceInfo, d: HtaPlusRefillOption, e: Function0<*>) {
        a = 1
        this.b = b
        this.c = c
        this.d = d
        this.e = e
    }

    /**
     * Fixes code 8, whose branch reads c as the view model, d as the state holding a
     * BoatCruise.Stop, e as the state given to TimetableActionHandler and b as the context.
     */
    constructor(c: TicketValidityViewModel, d: androidx.compose.runtime.MutableState<Any?>, b: Context, e: androidx.compose.runtime.MutableState<Any?>) {
        a = 8
        this.c = c
        this.d = d
        this.b = b
        this.e = e
    }

    /**
     * Parameters come in the order c, d, e, b, so a swapped argument shows up only as a
     * ClassCastException when invoke() runs.
     */
    constructor(c: Any?, d: Any?, e: Any?, b: Any?, a: Int) {
        this.a = a
        this.c = c
        this.d = d
        this.e = e
        this.b = b
    }

    /**
     * Branches 1 to 9 return Unit.
     */
    override fun invoke(): Any? {
        // Each branch casts all four fields before acting, so a value of the wrong type fails
        // before any side effect happens.
        return when (a) {
            3 -> {
                val scope = c as CoroutineScope
                val viewModel = d as CicoViewModel2
                val selectNearbyStationResult = e as ManagedActivityResultLauncher<*, *>
                val context = b as Context
                // launch returns at once, so loading runs later on the scope and is cancelled with
                // it.
                scope.launch { viewModel.loadNearbyStations(selectNearbyStationResult, context) }
                Unit
            }

            4 -> {
                val onSelect = c as Function2<Any?, Long, Unit>
                val effectiveVariantId = d as androidx.compose.runtime.MutableState<Any?>
                val days = e as ArrayList<Long>
                val index = b as androidx.compose.runtime.MutableState<Any?>
                // A missing or out-of-range index falls back to the first day: with days [10, 20]
                // and index 5 or -1, getOrNull gives null and 10 is used. An empty list makes
                // first() throw.
                onSelect(effectiveVariantId.value, days.getOrNull((index.value as Number).toInt()) ?: days.first())
                Unit
            }

            5 -> {
                val route = c as CommuterRoute
                val editRouteLauncher = d as ManagedActivityResultLauncher<CommuterRoute, *>
                val detailViewModel = e as CommuterRouteDetailViewModel
                val context = b as Context
                val commuterRouteSheetFragment = CommuterRouteSheetFragment(
                    route.paused,
                    h2_2(19, editRouteLauncher, route),
                    LaunchActionLambda(detailViewModel, context, 0),
                    LaunchActionLambda(detailViewModel, context, 1)
                )
                // The sheet is shown only when the context resolves to a FragmentActivity with a
                // fragment manager; otherwise the branch still returns Unit without showing
                // anything.
                val activity = BottomSheetHost.findActivity(context) as? androidx.fragment.app.FragmentActivity
                if (activity != null) {
                    val supportFragmentManager = activity.getSupportFragmentManager()
                    if (supportFragmentManager != null) {
                        commuterRouteSheetFragment.show(supportFragmentManager, "HomeCommuterSheet")
                    }
                }
                Unit
            }

            6 -> {
                val activity = c as BaseActivity
                val trip = d as TripResponse.Trip
                val from = e as Stop
                val to = b as Stop
                TimetableTripActivity.Companion.start(activity, trip, from, to)
                Unit
            }

            7 -> {
                val activity = c as AppCompatActivity?
                val focusManager = d as FocusManager
                val viewModel = e as TicketValidityViewModel
                val selectedStop = b as androidx.compose.runtime.MutableState<Any?>
                if (activity != null) {
                    val fragmentManager = activity.getSupportFragmentManager()
                    if (fragmentManager != null) {
                        val stops = viewModel.cruiseItem.stops
                        // The sheet gets one row per cruise stop, or none when stops is null.
                        ContentBottomSheetFragment(
                            stops?.size ?: 0,
                            TicketDateStopListener(selectedStop, viewModel) as (Int) -> Unit,
                            ComposableContent(StopRowContent(viewModel), true, -1367550541),
                            null
                        ).show(fragmentManager, "ListBottomSheet")
                    }
                }
                // Focus is cleared even when no sheet could be shown.
                focusManager.clearFocus()
                Unit
            }

            8 -> {
                val viewModel = c as TicketValidityViewModel
                val boatStop = d as androidx.compose.runtime.MutableState<Any?>
                val stopInfo = e as androidx.compose.runtime.MutableState<Any?>
                val context = b as Context
                // This is a non-null cast, so a state still holding null throws here before the
                // lookup starts.
                val stop = boatStop.value as BoatCruise.Stop
                // viewModelScope ties the lookup to the view model's lifetime, so it is cancelled
                // when the view model is cleared.
                viewModel.viewModelScope.launch { StopsLookupContinuation(viewModel, stop, TimetableActionHandler(context, stopInfo as MutableState<java.util.Calendar>) as (ch.mnc.zvv.oneapp.business.tickets.StopsResult) -> Unit)() }
                Unit
            }

            9 -> {
                val scope = c as CoroutineScope
                val onContinue = d as Function0<Unit>
                val sheetState = e as SheetState
                val onDismissRequest = b as Function0<Unit>
                scope.launch { SheetContinueDismissCoroutine(onContinue, sheetState, onDismissRequest) }
                Unit
            }

            // Codes 0 and 10 to 13 and any other, the payment SDK's obfuscated calls that R8 merged here, stand in
            // p_2LibraryRepeats.
            else -> throw IllegalArgumentException("p_2 has no body of code $a")
        }
    }
}
