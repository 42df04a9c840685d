package androidx.work.impl.utils

import android.content.Context
import android.content.Intent
import androidx.activity.compose.m_2
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.m8_2
import androidx.compose.runtime.h2_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.f_2
import androidx.lifecycle.viewModelScope
import androidx.work.ForegroundInfo
import androidx.work.Logger
import androidx.work.impl.e_2
import androidx.work.impl.k0_2
import androidx.work.impl.foreground.SystemForegroundService
import ch.datatrans.payment.C7
import ch.datatrans.payment.Hb
import ch.datatrans.payment.Q5
import ch.datatrans.payment.W8
import ch.datatrans.payment.de_2
import ch.datatrans.payment.fe_2
import ch.datatrans.payment.paymentmethods.Card
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseViewModel
import ch.mnc.zvv.oneapp.business.cico.NearbyStationLoader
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
import compat.ContextCompat
import composition.ComposableContent
import foreground.SystemForegroundDispatcher
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.ApiFailure
import ui.BottomSheetHost
import app.util3.AppUtils2

// Runs one of several captured actions; [a] selects which one.
class p_2 : Function0<Any?> {
    /**
     * Selects the branch in invoke(). Values 0 to 13 have their own branch, and any other value
     * falls through to the Hb.a branch.
     */
    @JvmField
    val a: Int
    @JvmField
    val b: Any?
    @JvmField
    val c: Any?
    @JvmField
    val d: Any?
    @JvmField
    val e: Any?

    constructor(b: Context, c: HtaPlusBalanceInfo, d: HtaPlusRefillOption, e: Function0<*>) {
        // Fixes the branch to 1, so these four arguments always reach the summary-start path with
        // matching types.
        a = 1
        this.b = b
        this.c = c
        this.d = d
        this.e = e
    }

    /**
     * Fixes the branch to 8. The context goes into b even though it is passed third.
     */
    constructor(c: TicketValidityViewModel, d: l1_2, b: Context, e: l1_2) {
        a = 8
        this.c = c
        this.d = d
        this.b = b
        this.e = e
    }

    /**
     * Arguments arrive in the order c, d, e, b. Each branch casts the slots to its own types, so a
     * wrong combination fails with a ClassCastException only when invoke() runs.
     */
    constructor(c: Any?, d: Any?, e: Any?, b: Any?, a: Int) {
        this.a = a
        this.c = c
        this.d = d
        this.e = e
        this.b = b
    }

    /**
     * Branch 0 returns null, branches 1 to 9 return Unit, and the remaining branches return
     * whatever C7.a or Hb.a returns.
     */
    override fun invoke(): Any? {
        return when (a) {
            0 -> {
                val tracker = c as q_2
                val workRequestId = d as UUID
                val foregroundInfo = e as ForegroundInfo
                val context = b as Context
                val workSpecId = workRequestId.toString()
                val workSpecRecord = tracker.c.e(workSpecId)
                // Throws when no record exists for the id, or when the record's b.a() check holds.
                // The message says this means the worker already returned its Result.
                if (workSpecRecord == null || workSpecRecord.b.a()) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                val impl = tracker.b as e_2
                // Move the enqueued worker over to the foreground map and start the foreground service for it
                synchronized(impl.k) {
                    Logger.get().e(e_2.l, "Moving WorkSpec (" + workSpecId + ") to the foreground")
                    val remove = impl.g.remove(workSpecId) as k0_2?
                    if (remove != null) {
                        // The wake lock is created and acquired only while none is held, so later
                        // moves reuse the same lock.
                        if (impl.a == null) {
                            val wakeLock = l_2.a(impl.b)
                            impl.a = wakeLock
                            wakeLock.acquire()
                        }
                        impl.f.put(workSpecId, remove)
                        val startIntent = SystemForegroundDispatcher.b(impl.b, AppUtils2.toSystemIdInfo(remove.a), foregroundInfo)
                        ContextCompat.startForegroundService(impl.b, startIntent)
                    }
                }
                // This runs outside the lock and always sends the notification details, whether or
                // not a worker was moved above.
                val systemIdInfo = AppUtils2.toSystemIdInfo(workSpecRecord)
                val action = SystemForegroundDispatcher.j
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.setAction("ACTION_NOTIFY")
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
                intent.putExtra("KEY_WORKSPEC_ID", systemIdInfo.a)
                intent.putExtra("KEY_GENERATION", systemIdInfo.b)
                context.startService(intent)
                null
            }

            1 -> {
                val context = b as Context
                val htaPlusBalanceInfo = c as HtaPlusBalanceInfo
                val htaPlusRefillOption = d as HtaPlusRefillOption
                val onSubmit = e as Function0<*>
                // The summary screen starts before onSubmit runs, so the callback sees the screen
                // already launched.
                HalftaxPlusPurchaseSummaryActivity.Companion.start(context, HtaPlusContractOffer(htaPlusBalanceInfo, refillOption = htaPlusRefillOption), true)
                onSubmit()
                Unit
            }

            2 -> {
                val exception = b as Exception
                val viewModel = c as HalftaxPlusPurchaseViewModel
                val preorderContractResponse = d as PreorderContractResponse
                val apiFailure = e as ApiFailure?
                viewModel.selectedPaymentMethod.k(preorderContractResponse)
                // Loading is cleared before the event is tracked, so a failure in tracking cannot
                // leave the screen spinning.
                viewModel.isLoading.l(null, false)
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
                Unit
            }

            3 -> {
                val distanceUnitSymbol = c as CoroutineScope
                val isMetric = d as CicoViewModel2
                val defaultName = e as m_2
                val tag = b as Context
                distanceUnitSymbol.launch(block = NearbyStationLoader(isMetric, defaultName, tag, null))
                Unit
            }

            4 -> {
                val onSelect = c as Function2<Any?, Long, Unit>
                val effectiveVariantId = d as l1_2
                val days = e as ArrayList<Long>
                val index = b as l1_2
                // An out-of-range index falls back to the first day. An empty list throws
                // NoSuchElementException.
                onSelect(effectiveVariantId.value, days.getOrNull((index.value as Number).toInt()) ?: days.first())
                Unit
            }

            5 -> {
                val viewModel = c as CommuterRoute
                val onEditRoute = d as m_2
                val onEditStyle = e as CommuterRouteDetailViewModel
                val onEditStations = b as Context
                val commuterRouteSheetFragment = CommuterRouteSheetFragment(
                    viewModel.paused,
                    h2_2(19, onEditRoute, viewModel),
                    LaunchActionLambda(onEditStyle, onEditStations, 0),
                    LaunchActionLambda(onEditStyle, onEditStations, 1)
                )
                // The sheet is shown only when a host and its fragment manager are found.
                // Otherwise it is dropped without notice.
                val context = BottomSheetHost.findHost(onEditStations)
                if (context != null) {
                    val supportFragmentManager = context.getSupportFragmentManager()
                    if (supportFragmentManager != null) {
                        commuterRouteSheetFragment.show(supportFragmentManager, "HomeCommuterSheet")
                    }
                }
                Unit
            }

            6 -> {
                val from = c as BaseActivity
                val to = d as TripResponse.Trip
                val tripStops = e as Stop
                val stops = b as Stop
                TimetableTripActivity.Companion.start(from, to, tripStops, stops)
                Unit
            }

            7 -> {
                val filterSheet = c as AppCompatActivity?
                val focusManager = d as f_2
                val viewModel = e as TicketValidityViewModel
                val product = b as l1_2
                if (filterSheet != null) {
                    val parent = filterSheet.getSupportFragmentManager()
                    if (parent != null) {
                        val stops = viewModel.cruiseItem.stops
                        ContentBottomSheetFragment(
                            stops?.size ?: 0,
                            TicketDateStopListener(product, viewModel),
                            ComposableContent(StopRowContent(viewModel), true, -1367550541),
                            null
                        ).show(parent, "ListBottomSheet")
                    }
                }
                (focusManager as androidx.compose.ui.focus.m_2).b(8, true, true)
                Unit
            }

            8 -> {
                val ticket = c as TicketValidityViewModel
                val boatStop = d as l1_2
                val stopInfo = e as l1_2
                val activity = b as Context
                // Throws if the held value is null or not a BoatCruise.Stop.
                val stop = boatStop.value as BoatCruise.Stop
                ticket.viewModelScope.launch(block = StopsLookupContinuation(ticket, stop, TimetableActionHandler(activity, stopInfo), null))
                Unit
            }

            9 -> {
                val effectiveVariantId = c as CoroutineScope
                val onOrientationChange = d as Function0<Unit>
                val onDismiss = e as m8_2
                val selectedVariantName = b as Function0<Unit>
                effectiveVariantId.launch(block = SheetContinueDismissCoroutine(onOrientationChange, onDismiss, selectedVariantName, null))
                Unit
            }

            10 -> {
                C7.a(c as C7, d as ch.datatrans.payment.e_2, e as String, b as Map<*, *>)
            }

            11 -> {
                C7.a(c as C7, d as de_2, e as fe_2, b as PaymentMethodType)
            }

            12 -> {
                C7.a(c as C7, d as W8, e as PaymentMethodType, b as Q5)
            }

            13 -> {
                C7.a(c as C7, d as String, e as Card, b as Map<*, *>)
            }

            else -> {
                Hb.a(c as Hb, d as Exception, e as String, b as String)
            }
        }
    }
}
