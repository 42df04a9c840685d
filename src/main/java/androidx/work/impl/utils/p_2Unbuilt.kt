/*
 * Runs one of two actions chosen by the code in a, and reads that action's arguments from b
 * through e by position. Code 1 starts the purchase summary for an HtaPlusContractOffer, built
 * from the balance info and the chosen refill option, and then calls the submit callback. Code 2
 * handles a failed sale: it hands the preorder response to the view model's selectedPaymentMethod,
 * clears loading and tracks a "sales failure" event. Every branch casts all of its arguments
 * before it acts, so a mismatched argument throws ClassCastException before anything is started or
 * tracked.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.work.impl.utils

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher as m_2
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.SheetState as m8_2
import androidx.compose.runtime.h2_2
import androidx.compose.ui.focus.FocusManager as f_2
import androidx.lifecycle.viewModelScope
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseViewModel
import ch.mnc.zvv.oneapp.business.cico.loadNearbyStations as NearbyStationLoader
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

/**
 * The codes of p_2 that no caller builds, as they stood (1 and 2). Left out as code that nothing calls.
 */
class p_2Unbuilt(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        // Any code other than 1 or 2 falls to the else branch and throws; for example, a = 3
        // throws "p_2 has no body of code 3".
        return when (a) {
            1 -> {
                val context = b as Context
                val htaPlusBalanceInfo = c as HtaPlusBalanceInfo
                val htaPlusRefillOption = d as HtaPlusRefillOption
                // e must be a Function0, and whatever it returns is discarded.
                val onSubmit = e as Function0<*>
                // The summary screen starts before onSubmit runs, so the callback sees the screen
                // already launched.
                HalftaxPlusPurchaseSummaryActivity.Companion.start(context, HtaPlusContractOffer(htaPlusBalanceInfo, refillOption = htaPlusRefillOption), true)
                onSubmit()
                // The result is Unit, whatever onSubmit returned.
                Unit
            }

            2 -> {
                val exception = b as Exception
                val viewModel = c as HalftaxPlusPurchaseViewModel
                val preorderContractResponse = d as PreorderContractResponse
                // A null apiFailure is allowed, and then the tracked error text comes from the
                // exception instead.
                val apiFailure = e as ApiFailure?
                viewModel.selectedPaymentMethod.k(preorderContractResponse)
                // Loading is cleared before the event is tracked, so a failure in tracking cannot
                // leave the screen spinning.
                viewModel.isLoading.value = false
                // The error entry uses the backend message of apiFailure when getErrorMessage
                // gives one, and otherwise falls back to exception.message, which may itself be
                // null. For example, with apiFailure null and an exception message of "timeout",
                // the error is "timeout".
                AnalyticsTracker.trackEvent(
                    "UserAction",
                    "sales failure",
                    mapOf(
                        "id" to viewModel.offer.id,
                        "name" to viewModel.offer.name,
                        "price" to viewModel.offer.payAmount,
                        "funnel" to "Shop",
                        "error" to (apiFailure?.let(AppUtils2::getErrorMessage) ?: exception.message)
                    )
                )
                // Both branches return Unit, so a caller typed as Function0<Any?> gets Unit either
                // way.
                Unit
            }

            else -> throw IllegalArgumentException("p_2 has no body of code $a")
        }
    }
}
