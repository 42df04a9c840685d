/*
 * Runs one branch chosen by the case number a, casting the captured values b and c to the types
 * that branch needs and passing them on. Most cases restart a composable: p1 is the Composer, p2
 * is ignored, and the flags come from updateChangedFlags on a fixed constant rather than from the
 * caller. Cases 16 and 21 act as lifecycle observers instead, reading p1 as the owner and p2 as
 * the event, and they only start work on ON_RESUME. Case 22 measures a tab page and caches a
 * height per position in a map on the activity. Any other case throws IllegalArgumentException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.compose.runtime

import androidx.lifecycle.viewModelScope
import android.content.Context
import android.view.View
import androidx.compose.material3.SheetState as m8_2
import androidx.lifecycle.Lifecycle
import app.databinding.TransportTabsBindingBase
import buttons.ListItemButton
import ch.mnc.zvv.oneapp.business.DescriptionLineStyle
import ch.mnc.zvv.oneapp.business.abos.AboDateSetListener
import ch.mnc.zvv.oneapp.business.abos.DrawerProduct
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationComposables.ActivationScreen
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.Screen
import ch.mnc.zvv.oneapp.business.bonus.KickbackReceiptHeader
import ch.mnc.zvv.oneapp.business.cico.CicoModalSheet
import ch.mnc.zvv.oneapp.business.cico.LocationAccuracy
import ch.mnc.zvv.oneapp.business.cico.LocationAccuracyDialog
import ch.mnc.zvv.oneapp.business.cico.PaymentMethodRow
import ch.mnc.zvv.oneapp.business.home.ProductsViewModel
import ch.mnc.zvv.oneapp.business.home.TicketInfo
import ch.mnc.zvv.oneapp.business.home.views.main.TripCard
import ch.mnc.zvv.oneapp.business.home.views.timetable.RefreshTimetableTask
import ch.mnc.zvv.oneapp.business.home.views.timetable.ResumeTimetableTask
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableStore
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel2
import ch.mnc.zvv.oneapp.business.shop.ShopOrderViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerListComposables.TravellerListContent
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionRefresh
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.business.traffic.LinePushActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionFragment
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import components.ProductInfoComposables
import components.ShopSheet
import components.UserInfoComposables
import helpers.UiHelpersUnbuilt.HalftaxPlusActivationScreen as showEditableContent
import helpers.UiHelpersUnbuilt.TicketWidgetBox as showTicketPaymentSheet
import java.util.Calendar
import kotlinx.coroutines.launch
import labels.TravellerTypeLabel
import app.ui.helpers.LastPurchasesTabs
import app.ui.helpers.ListCard as PurchaseList
import selection.SelectionList
import app.util2.AppHelpers.Companion.TransportLineBackground as LineSegmentBar
import app.util2.AppHelpers.Companion.TrafficMessageDialog
import app.util2.AppHelpers.Companion.DescriptionLine as ViewModelRow
/**
 * The cases of v_2 that no caller builds, as they stood (1, 2, 4 to 8, 10, 11, 13, 14, 16, 17, 19, 21 to 23, 26, 27; 17 and 23 restart only UiHelpers composables that nothing calls, 11 only SharedHelpers.LastPurchasesTabs, which nothing calls).
 * Left out as code that nothing calls.
 */
class v_2Unbuilt(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Every cast here is made at call time, so a b, c, p1 or p2 of the wrong type for the chosen
     * case fails with ClassCastException only when invoke runs, not when the instance is built.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit {
        when (a) {
            1 -> {
                val traveller = b as Traveller
                // The cast to List<Traveller> checks only that c is a List, because generic
                // element types are erased at runtime. A list holding other element types passes
                // here and fails later, when an element is used as a Traveller.
                val travellers = c as List<Traveller>
                // The flags passed on come from the constant given to updateChangedFlags, not from
                // the p2 value, which is never read.
                UserInfoComposables(traveller, travellers, p1 as Composer, updateChangedFlags(1))
            }
            2 -> {
                val traveller = b as Traveller
                val product = c as DrawerProduct
                ProductInfoComposables(traveller, product, p1 as Composer, updateChangedFlags(1))
            }
            4 -> {
                val viewModel = b as HalftaxPlusActivationViewModel
                val onActivated = c as Function0<Unit>
                Screen(viewModel, onActivated, p1 as Composer, updateChangedFlags(1))
            }
            5 -> {
                val totalKickback = b as Long
                val currency = c as String
                KickbackReceiptHeader(totalKickback, currency, p1 as Composer, updateChangedFlags(1))
            }
            6 -> {
                val locationAccuracy = b as LocationAccuracy
                val onGoToPool = c as Function0<Unit>
                LocationAccuracyDialog(locationAccuracy, onGoToPool, p1 as Composer, updateChangedFlags(1))
            }
            7 -> {
                val method = b as PaymentMethod
                val status = c as Function0<Unit>
                PaymentMethodRow(method, status, p1 as Composer, updateChangedFlags(1))
            }
            8 -> {
                val completePayment = b as m8_2
                val motionEvent = c as Function0<Unit>
                // This case passes 49 to updateChangedFlags, case 26 passes 7, and every other
                // composable case passes 1. The flags forwarded to CicoModalSheet therefore differ
                // from the rest.
                CicoModalSheet(completePayment, motionEvent, p1 as Composer, updateChangedFlags(49))
            }
            10 -> {
                val traveller = b as TicketInfo
                val modifier = c as androidx.compose.ui.Modifier
                TravellerTypeLabel(traveller, modifier, p1 as Composer, updateChangedFlags(1))
            }
            11 -> {
                val viewModel = b as ProductsViewModel
                // c is cast to an untyped Function2, so the arguments that LastPurchasesTabs hands
                // to it are not type-checked at this point.
                val onBackClicked = c as Function2<Any?, Any?, Any?>
                LastPurchasesTabs(viewModel, onBackClicked, p1 as Composer, updateChangedFlags(1))
            }
            13 -> {
                val trip = b as SavedTrip
                val ticket = c as Ticket
                TripCard(trip, ticket, p1 as Composer, updateChangedFlags(1))
            }
            14 -> {
                val pages = b as List<*>
                // The list and the PagerState are captured in a composable lambda. That lambda is
                // cast to (Composer, Int) -> Unit and invoked with p1 and the flags, so the work
                // happens inside the current composition.
                val alpha = c as androidx.compose.foundation.pager.PagerState
                (@Composable { androidx.work.impl.w_2.f(pages, alpha) } as (Composer, Int) -> Unit).invoke(p1 as Composer, updateChangedFlags(1))
            }
            16 -> {
                val focusObserver = b as androidx.compose.ui.focus.FocusManager
                val timetableViewModel = c as TimetableViewModel2
                val lifecycleOwner = p1 as androidx.lifecycle.LifecycleOwner
                val event = p2 as Lifecycle.Event
                when (event) {
                    // Only ON_RESUME does anything. Every other event, ON_PAUSE included, reaches
                    // the empty branch.
                    Lifecycle.Event.ON_RESUME -> {
                        // The launched job is not stored, so unlike the timetable store case,
                        // nothing here cancels it on pause.
                        focusObserver.clearFocus()
                        // Focus is cleared first, then ResumeTimetableTask is launched on the view
                        // model's scope. The task therefore lives until it finishes or until that
                        // scope is cancelled when the view model is cleared.
                        timetableViewModel.viewModelScope
                            .launch(block = ResumeTimetableTask(timetableViewModel, null))
                    }
                    else -> {}
                }
            }
            17 -> {
                val onOpenWebView = b as Function1<String, Unit>
                val appViewModel = c as Function0<Unit>
                showEditableContent(onOpenWebView, appViewModel, p1 as Composer, updateChangedFlags(1))
            }
            19 -> {
                val viewModel = b as ShopOrderViewModel
                val view = c as Function1<String, Unit>
                ShopSheet(viewModel, view, p1 as Composer, updateChangedFlags(1))
            }
            21 -> {
                val viewModel = b as TravellerSelectionViewModel
                // The state is untyped and is read as a Boolean below, so a value that is null or
                // of another type throws at that cast on resume.
                val refreshDone = c as MutableState<Any?>
                val lifecycleOwner = p1 as androidx.lifecycle.LifecycleOwner
                val event = p2 as Lifecycle.Event
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // A true flag skips exactly one refresh. It is reset afterwards so the
                        // next resume refreshes again.
                        if (!(refreshDone.value as Boolean)) {
                            // Traced over two resumes: with the value true, the first resume
                            // launches nothing and sets it to false. The second resume then sees
                            // false and launches TravellerSelectionRefresh.
                            viewModel.viewModelScope
                                .launch(block = TravellerSelectionRefresh(viewModel, null))
                        }
                        // Reset runs whether or not a refresh was launched.
                        refreshDone.value = false
                    }
                    else -> {}
                }
            }
            22 -> {
                val activity = b as LinePushActivity
                val binding = c as TransportTabsBindingBase
                // position is the key of the height map kept on the activity, so each position
                // gets at most one stored height.
                val position = p1 as Int
                val fragment = p2 as TrafficTransportLinesSubscriptionFragment
                // Heights are computed once per position. If the fragment has no view yet, nothing
                // is stored, so a later call tries again.
                if (!activity.onBackPressedDelayedCallback.containsKey(position)) {
                    // A fragment's view is null before its view is created and after it is
                    // destroyed, which is when this branch stores nothing.
                    fragment.view?.let { fragmentView ->
                        fragmentView.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                fragmentView.width,
                                View.MeasureSpec.EXACTLY,
                            ),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        )
                        // The measure pass fixes the width to the view's current width and leaves
                        // the height unspecified. measuredHeight is therefore the content's full
                        // height at that width, not the height currently visible.
                        val tabContentHeight = fragmentView.measuredHeight
                        val feedPager = binding.scrollView
                        val toggleTrafficTabs = binding.linePushToggleTab
                        // The scroll view's bottom padding is subtracted, so only space that
                        // content can actually use is counted.
                        val availableHeight = feedPager.height - binding.scrollView.paddingBottom
                        // View.y is the top position plus any translation, as a Float. toInt
                        // truncates it, so 200.7 becomes 200.
                        val tabsBottom = toggleTrafficTabs.y.toInt()
                        // This is the space below the tabs. Example: height 1000, padding 50, tabs
                        // at y 200 with height 100 gives 1000 - 50 - 300 = 650.
                        val remainingHeight = availableHeight - (tabsBottom + toggleTrafficTabs.height)
                        // The larger value lets a short page still fill the space below the tabs.
                        // Content of 400 with 650 remaining stores 650.
                        activity.onBackPressedDelayedCallback[position] = maxOf(tabContentHeight, remainingHeight)
                    }
                }
            }
            23 -> {
                val ticket = b as Ticket
                val viewModel = c as androidx.glance.p_2
                showTicketPaymentSheet(ticket, viewModel, p1 as Composer, updateChangedFlags(1))
            }
            26 -> {
                val unsafeNoteTinkPrimitive = b as androidx.compose.ui.Modifier
                val navController = c as Function0<Unit>
                // Unlike the other cases, ListItemButton takes the flags and Composer before its
                // own arguments.
                ListItemButton(updateChangedFlags(7), p1 as Composer, unsafeNoteTinkPrimitive, navController)
            }
            // The cast requires an ArrayList specifically, and any other List implementation
            // throws here. Cases 3, 9, 12, 15, 18, 20, 24 and 25 have no branch and fall to the
            // throwing else.
            27 -> {
                val dataSet = b as ArrayList<*>
                val lastCreatedCicoPopId = c as Function1<*, Unit>
                SelectionList(dataSet, lastCreatedCicoPopId, p1 as Composer, updateChangedFlags(1))
            }
            else -> throw IllegalArgumentException("v_2Unbuilt has no case $a")
        }
    }
}
