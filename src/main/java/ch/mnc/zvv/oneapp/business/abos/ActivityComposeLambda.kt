/*
 * Supplies the Compose content for several screens and sheets through one two-argument function
 * object. The integer given at construction decides which host type the receiver is cast to and
 * which screen composable is drawn. Each call receives a composer and a changed bitmask, skips the
 * whole body when the composer allows it, and otherwise reads the host's fields, intent extras or
 * view-model flows. Callback objects bound to the host are cached in the composition, one replace
 * group per callback, so they are rebuilt only when the host instance changes. Flow values reach
 * the screens through two private helpers that turn a StateFlow or a plain Flow into Compose
 * State. Within a branch, the order of the group and collect calls must stay the same on every
 * run, because Compose matches remembered slots by position.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Build

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.Composer as u_2
import androidx.compose.runtime.State
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationComposables
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusOverviewActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusRefillActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusScreenKt
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.OverviewOptionsAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.RefillInfoOrFinish
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentContentKt
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopActivityCallback
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopCallbacks
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopContractScreen
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopSelectionBase
import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.business.commuterroutes.add.CommuterRouteSheet
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteSheetFragment
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.DetailDismissAction
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.home.ProductsViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.HomePlannedTripDetailActivity
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.TripDetailViews
import ch.mnc.zvv.oneapp.business.map.LineDetailsFragment
import ch.mnc.zvv.oneapp.business.map.StationInfoFragment
import ch.mnc.zvv.oneapp.business.profile.EditSwissPassTravellerActivity
import ch.mnc.zvv.oneapp.business.timetable.accessibility.ContactMenuComposables
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Traveller

import dialogs.ListUtils
import helpers.UiHelpers
import java.util.Calendar
import pickers.TimePickers
import purchases.LastPurchasesPlaceholder

/**
 * Compose content of several screens; [caseIndex] selects which one and [receiver] is the screen that hosts it.
 */
class ActivityComposeLambda(
    @JvmField val receiver: Any?,
    @JvmField val caseIndex: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Called from the host's composition with a Composer and an Int changed mask, both untyped and
     * cast inside each branch. The result is always Unit, so only the effects on the composition
     * matter. A caseIndex with no branch below draws nothing.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Composer.Empty is the sentinel that rememberedValue returns for a slot that has never
        // been written. Comparing against it by identity detects the first composition of each
        // group.
        val empty = Composer.Empty
        // Each branch casts receiver to a different host type. A caseIndex that does not match the
        // receiver's class makes that cast throw a ClassCastException during composition.
        when (caseIndex) {
            1 -> {
                // n_2 and u_2 are both import aliases of Composer, so these casts only assert that
                // the argument is a Composer and convert nothing.
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val activity = receiver as DrawerProductDetailActivity
                // Only the low two bits of changed are tested. For example, 2 or 6 give 2 and
                // allow skipping, while 0, 1 or 3 make the body run. Even then the body is skipped
                // only when the composer reports skipping, and skipToGroupEnd keeps the slot table
                // aligned by jumping past everything this group stored last time.
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Traveller and product are read from the activity on each run that is not
                // skipped, so a change to these fields appears only after something else triggers
                // a recomposition.
                val traveller = activity.traveller
                val product = activity.product
                val composerImpl = composer as u_2
                // Each cached callback lives in its own replace group with a fixed integer key.
                // The keys must stay distinct within the branch and unchanged between runs, or the
                // composer cannot find the object remembered earlier and creates a new one.
                composerImpl.startReplaceGroup(670121855)
                // changedInstance compares by reference, so a new activity instance, such as one
                // created after a configuration change, invalidates the cached callback. The call
                // also stores the activity in the slot table for the next comparison.
                val z = composerImpl.changedInstance(activity)
                var rememberedValue = composerImpl.rememberedValue()
                // The callback is built on first composition, while the slot is still Empty, or
                // when the activity instance changed. Otherwise the stored object is reused, which
                // keeps the lambda identity stable for renderSubmenu.
                if (z || rememberedValue === empty) {
                    rememberedValue = ProductDetailAction(activity, 0)
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                val primaryAction = rememberedValue as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(670123419)
                val z2 = composerImpl.changedInstance(activity)
                var rememberedValue2 = composerImpl.rememberedValue()
                if (z2 || rememberedValue2 === empty) {
                    // This action uses the same activity with a different integer argument and has
                    // its own group, so the two cached objects never overwrite each other.
                    rememberedValue2 = ProductDetailAction(activity, 1)
                    composerImpl.updateRememberedValue(rememberedValue2)
                }
                val secondaryAction = rememberedValue2 as Function0<Unit>
                composerImpl.endReplaceGroup()
                // The trailing 0 is the changed mask handed down, so no stability information is
                // passed and the submenu decides for itself whether to skip.
                AboSubmenuComposables.renderSubmenu(
                    traveller,
                    product,
                    primaryAction,
                    secondaryAction,
                    composerImpl,
                    0
                )
            }
            2 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val activity = receiver as HalftaxPlusActivationActivity
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The balance info comes only from the launching intent's "INFO" parcelable. When
                // the intent has no extras, the info is null.
                val extras = activity.intent.extras
                val info: HtaPlusBalanceInfo? = if (extras != null) {
                    // Below API level 33 the untyped getParcelable is used. From 33 on, the
                    // class-checked overload is called, which returns null when the stored value
                    // is not an HtaPlusBalanceInfo.
                    if (Build.VERSION.SDK_INT < 33) extras.getParcelable<HtaPlusBalanceInfo>("INFO")
                    else extras.getParcelable("INFO", HtaPlusBalanceInfo::class.java)
                } else null
                // Without info nothing is composed and no group is started, so the screen stays
                // empty instead of failing.
                if (info != null) {
                    val composerImpl = composer as u_2
                    composerImpl.startReplaceGroup(1840012249)
                    // The bitwise or, unlike ||, always evaluates both changedInstance calls, so
                    // the composer records two slots here on every run. Short-circuiting would
                    // skip the second record on some runs and shift the positions of later slots.
                    val z = composerImpl.changedInstance(activity) or composerImpl.changedInstance(info)
                    var rememberedValue = composerImpl.rememberedValue()
                    if (z || rememberedValue === empty) {
                        // The cached object depends on both the activity and the info, so a new
                        // instance of either rebuilds it.
                        rememberedValue = androidx.compose.runtime.h2_2(10, activity, info)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    val onAction = rememberedValue as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    ActivationComposables.activation(
                        info,
                        onAction,
                        composerImpl,
                        0,
                        0
                    )
                }
            }
            3 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val activity = receiver as HalftaxPlusOverviewActivity
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Same extras lookup and "INFO" key as the activation branch; only the composable
                // and the cached callback differ.
                val extras = activity.intent.extras
                val info: HtaPlusBalanceInfo? = if (extras != null) {
                    if (Build.VERSION.SDK_INT < 33) extras.getParcelable<HtaPlusBalanceInfo>("INFO")
                    else extras.getParcelable("INFO", HtaPlusBalanceInfo::class.java)
                } else null
                if (info != null) {
                    val composerImpl = composer as u_2
                    composerImpl.startReplaceGroup(1531532696)
                    val z = composerImpl.changedInstance(activity)
                    var rememberedValue = composerImpl.rememberedValue()
                    if (z || rememberedValue === empty) {
                        // Only the activity is checked for change here, so a new info instance
                        // with the same activity keeps the action cached earlier.
                        rememberedValue = OverviewOptionsAction(activity, 1)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    val onAction = rememberedValue as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    ActivationComposables.overview(
                        info,
                        onAction,
                        composerImpl,
                        0
                    )
                }
            }
            4 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val activity = receiver as HalftaxPlusRefillActivity
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The view model is passed whole, so the refill screen reads its own state from
                // it; this branch caches only the callback.
                val viewModel: HalftaxPlusActivationViewModel = activity.viewModel
                val composerImpl = composer as u_2
                composerImpl.startReplaceGroup(-1309521773)
                val z = composerImpl.changedInstance(activity)
                var rememberedValue = composerImpl.rememberedValue()
                if (z || rememberedValue === empty) {
                    rememberedValue = RefillInfoOrFinish(activity, 1)
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                val onAction = rememberedValue as Function0<Unit>
                composerImpl.endReplaceGroup()
                HalftaxPlusScreenKt.refill(
                    viewModel,
                    onAction,
                    composerImpl,
                    0
                )
            }
            // Payment branch: one collected flag plus three cached actions, all bound to the
            // activity.
            5 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val activity = receiver as HalftaxPlusPaymentActivity
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // isLoading must be a StateFlow for collectState. Collection starts from its
                // current value, so the first frame already shows the real loading state.
                val loadingState = collectState(activity.viewModel.isLoading, composer)
                // contractOffer is passed as the view-model property itself, not collected here,
                // so observing it is left to the payment content.
                val contractOffer = activity.viewModel.contractOffer
                // The helper types the State's value as Any?, so the loading flag is cast to
                // Boolean here.
                val isLoading = loadingState.value as Boolean
                val composerImpl = composer as u_2
                // The three payment actions, with arguments 1, 2 and 3, each get a separate group.
                // They are passed to paymentContent in the order they are created, and only that
                // position links each one to its parameter.
                composerImpl.startReplaceGroup(861026198)
                val z = composerImpl.changedInstance(activity)
                var rememberedValue = composerImpl.rememberedValue()
                if (z || rememberedValue === empty) {
                    rememberedValue = PaymentAction(activity, 1)
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                val firstAction = rememberedValue as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(861035081)
                val z2 = composerImpl.changedInstance(activity)
                var rememberedValue2 = composerImpl.rememberedValue()
                if (z2 || rememberedValue2 === empty) {
                    rememberedValue2 = PaymentAction(activity, 2)
                    composerImpl.updateRememberedValue(rememberedValue2)
                }
                val secondAction = rememberedValue2 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(861068860)
                val z3 = composerImpl.changedInstance(activity)
                var rememberedValue3 = composerImpl.rememberedValue()
                if (z3 || rememberedValue3 === empty) {
                    rememberedValue3 = PaymentAction(activity, 3)
                    composerImpl.updateRememberedValue(rememberedValue3)
                }
                val thirdAction = rememberedValue3 as Function0<Unit>
                composerImpl.endReplaceGroup()
                HalftaxPlusPaymentContentKt.paymentContent(
                    contractOffer,
                    isLoading,
                    firstAction,
                    secondAction,
                    thirdAction,
                    composerImpl,
                    0
                )
            }
            // Largest branch: six values are collected from the view model and five callbacks are
            // cached before ShopContractScreen is drawn.
            7 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val activity = receiver as HalftaxPlusShopActivity
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // traveller and startDate are collected as plain Flows that start from null, so
                // the screen sees a null traveller and null start date until each flow emits. The
                // other four properties must be StateFlows and start from their current values.
                val travellerState = collectFlowState(activity.viewModel.traveller, null, null, composer, 48, 2)
                // The six collect calls run in the same order on every composition. Reordering
                // them or making one conditional would hand each State the wrong remembered slot.
                val selectionState = collectState(activity.viewModel.selection, composer)
                val offerState = collectState(activity.viewModel.contractOffer, composer)
                val infoTextState = collectState(activity.viewModel.infoText, composer)
                val startDateState = collectFlowState(activity.viewModel.startDate, null, null, composer, 48, 2)
                val hintTextState = collectState(activity.viewModel.hintText, composer)
                // Each State value is cast to the type the shop screen expects; every one of these
                // casts accepts null.
                val traveller = travellerState.value as Traveller?
                val infoText = infoTextState.value as String?
                val contractOffer = offerState.value as HtaPlusContractOffer?
                val selection = selectionState.value as ShopSelectionBase?
                val startDate = startDateState.value as Calendar?
                val hintText = hintTextState.value as String?
                val composerImpl = composer as u_2
                // Five callbacks are cached against the activity's identity: three one-argument
                // ShopCallbacks with arguments 0, 1 and 2, and two no-argument
                // ShopActivityCallback objects with arguments 0 and 1.
                composerImpl.startReplaceGroup(-1645009683)
                val z = composerImpl.changedInstance(activity)
                var rememberedValue = composerImpl.rememberedValue()
                if (z || rememberedValue === empty) {
                    rememberedValue = ShopCallbacks(activity, 0)
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                val firstCallback = rememberedValue as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-1645007160)
                val z2 = composerImpl.changedInstance(activity)
                var rememberedValue2 = composerImpl.rememberedValue()
                if (z2 || rememberedValue2 === empty) {
                    rememberedValue2 = ShopCallbacks(activity, 1)
                    composerImpl.updateRememberedValue(rememberedValue2)
                }
                val secondCallback = rememberedValue2 as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-1645002078)
                val z3 = composerImpl.changedInstance(activity)
                var rememberedValue3 = composerImpl.rememberedValue()
                if (z3 || rememberedValue3 === empty) {
                    rememberedValue3 = ShopActivityCallback(activity, 0)
                    composerImpl.updateRememberedValue(rememberedValue3)
                }
                val firstAction = rememberedValue3 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-1644999639)
                val z4 = composerImpl.changedInstance(activity)
                var rememberedValue4 = composerImpl.rememberedValue()
                if (z4 || rememberedValue4 === empty) {
                    rememberedValue4 = ShopCallbacks(activity, 2)
                    composerImpl.updateRememberedValue(rememberedValue4)
                }
                val thirdCallback = rememberedValue4 as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-1644985248)
                val z5 = composerImpl.changedInstance(activity)
                var rememberedValue5 = composerImpl.rememberedValue()
                if (z5 || rememberedValue5 === empty) {
                    rememberedValue5 = ShopActivityCallback(activity, 1)
                    composerImpl.updateRememberedValue(rememberedValue5)
                }
                val secondAction = rememberedValue5 as Function0<Unit>
                composerImpl.endReplaceGroup()
                // The callbacks are interleaved as first callback, second callback, first action,
                // third callback, second action. Swapping any two would route a screen event to
                // the wrong handler.
                ShopContractScreen.Show(
                    traveller,
                    infoText,
                    contractOffer,
                    selection,
                    startDate,
                    hintText,
                    firstCallback,
                    secondCallback,
                    firstAction,
                    thirdCallback,
                    secondAction,
                    composerImpl,
                    0
                )
            }
            // Time picker sheet: its values are plain fields of the sheet, and two handlers are
            // cached against the sheet instance.
            10 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val sheet = receiver as CommuterRouteSheet
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // startTime, timeMillis and mode are read from the sheet's fields during
                // composition and are not observed, so a change takes effect only on the next
                // recomposition of this content.
                val startTime = sheet.startTime
                val timeMillis = sheet.timeMillis
                val mode = sheet.mode
                val composerImpl = composer as u_2
                composerImpl.startReplaceGroup(1821739828)
                val z = composerImpl.changedInstance(sheet)
                var rememberedValue = composerImpl.rememberedValue()
                if (z || rememberedValue === empty) {
                    // The time-change handler takes two arguments and is rebuilt only when the
                    // sheet instance changes.
                    rememberedValue = androidx.compose.runtime.x_2(sheet, 11)
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                val onTimeChanged = rememberedValue as Function2<Any?, Any?, Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(1821744709)
                val z2 = composerImpl.changedInstance(sheet)
                var rememberedValue2 = composerImpl.rememberedValue()
                if (z2 || rememberedValue2 === empty) {
                    // The same invoker type serves other hosts with other integer arguments; here
                    // it is bound to the sheet with argument 2.
                    rememberedValue2 = ScreenActionInvoker(sheet, 2)
                    composerImpl.updateRememberedValue(rememberedValue2)
                }
                val onAction = rememberedValue2 as Function0<Unit>
                composerImpl.endReplaceGroup()
                TimePickers.timePicker(
                    startTime,
                    timeMillis,
                    mode,
                    onTimeChanged,
                    onAction,
                    composerImpl,
                    0
                )
            }
            // Unlike the other branches, this one tests the fragment with changed, which compares
            // by equals rather than by reference. An equal but distinct fragment therefore keeps
            // the cached dismiss actions.
            12 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val fragment = receiver as CommuterRouteSheetFragment
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // showCloseButton is read once per composition and passed down as a plain value.
                val showCloseButton = fragment.showCloseButton
                val composerImpl = composer as u_2
                composerImpl.startReplaceGroup(1224218311)
                val z = composerImpl.changed(fragment)
                var rememberedValue = composerImpl.rememberedValue()
                if (z || rememberedValue === empty) {
                    // The three dismiss actions carry arguments 0, 1 and 2 and are passed to
                    // routeOptions in that same order.
                    rememberedValue = DetailDismissAction(fragment, 0)
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                val firstAction = rememberedValue as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(1224221609)
                val z2 = composerImpl.changed(fragment)
                var rememberedValue2 = composerImpl.rememberedValue()
                if (z2 || rememberedValue2 === empty) {
                    rememberedValue2 = DetailDismissAction(fragment, 1)
                    composerImpl.updateRememberedValue(rememberedValue2)
                }
                val secondAction = rememberedValue2 as Function0<Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(1224224936)
                val z3 = composerImpl.changed(fragment)
                var rememberedValue3 = composerImpl.rememberedValue()
                if (z3 || rememberedValue3 === empty) {
                    rememberedValue3 = DetailDismissAction(fragment, 2)
                    composerImpl.updateRememberedValue(rememberedValue3)
                }
                val thirdAction = rememberedValue3 as Function0<Unit>
                composerImpl.endReplaceGroup()
                ListUtils.routeOptions(
                    showCloseButton,
                    firstAction,
                    secondAction,
                    thirdAction,
                    composerImpl,
                    0
                )
            }
            17 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val activity = receiver as LastPurchasesActivity
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // As in the refill branch, the view model is handed over whole and only the event
                // handler is cached here.
                val viewModel: ProductsViewModel = activity.viewModel
                val composerImpl = composer as u_2
                composerImpl.startReplaceGroup(1382368662)
                val z = composerImpl.changedInstance(activity)
                var rememberedValue = composerImpl.rememberedValue()
                if (z || rememberedValue === empty) {
                    // This event handler takes two arguments and is bound to the activity with
                    // argument 15.
                    rememberedValue = androidx.compose.runtime.x_2(activity, 15)
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                val onEvent = rememberedValue as Function2<Any?, Any?, Unit>
                composerImpl.endReplaceGroup()
                LastPurchasesPlaceholder.lastPurchases(
                    viewModel,
                    onEvent,
                    composerImpl,
                    0
                )
            }
            19 -> {
                val composer = composerArg as n_2
                // The changed mask is read inline because this branch needs it only for the skip
                // check. The composer is passed on below without the alias cast.
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The activity's viewModel property itself is the source handed to collectState,
                // which requires it to be a StateFlow. Its current value, possibly null, is cast
                // to SavedTrip and shown as the planned trip.
                TripDetailViews.plannedTripDetail(
                    collectState(
                        (receiver as HomePlannedTripDetailActivity).viewModel,
                        composer
                    ).value as SavedTrip?,
                    composer,
                    0
                )
            }
            21 -> {
                val composer = composerArg as n_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val fragment = receiver as LineDetailsFragment
                // This branch caches no callbacks, so nothing in the slot table depends on the
                // fragment instance.
                val journeyViewModel = fragment.journeyViewModel
                // Without a journey view model the branch composes nothing.
                if (journeyViewModel != null) {
                    // mergedSources is turned into a Flow with the lifecycle asFlow extension on
                    // every run of this body. The two true flags and the mask 3120 are passed
                    // through as given.
                    ContactMenuComposables.accessibilityOptions(
                        journeyViewModel.mergedSources.asFlow(),
                        true,
                        fragment.accessibilityViewModel,
                        true,
                        composer,
                        3120,
                        0
                    )
                }
            }
            24 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val fragment = receiver as StationInfoFragment
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The station is read from the fragment's field when the body runs. The single
                // action, bound to the fragment with argument 14, is cached against the fragment's
                // identity.
                val station = fragment.station
                val composerImpl = composer as u_2
                composerImpl.startReplaceGroup(2134313164)
                val z = composerImpl.changedInstance(fragment)
                var rememberedValue = composerImpl.rememberedValue()
                if (z || rememberedValue === empty) {
                    rememberedValue = ScreenActionInvoker(fragment, 14)
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                val onAction = rememberedValue as Function0<Unit>
                composerImpl.endReplaceGroup()
                UiHelpers.mobilityStation(
                    station,
                    onAction,
                    composerImpl,
                    0
                )
            }
        }
        // Every path ends here with Unit, including an unmatched caseIndex, which matches the Any?
        // result of the function type. Skipped runs return Unit earlier.
        return Unit
    }

    // collectAsState as a composable leaf called with the given composer (c_2.m in the
    // decompiled form). The source must be a StateFlow.
    @Suppress("UNCHECKED_CAST")
    private fun collectState(source: Any?, composer: Composer): State<Any?> {
        // Wraps collectAsState in a composable lambda so that this plain helper can call it. The
        // cast throws if the source is not a StateFlow, and the StateFlow's current value becomes
        // the initial State value.
        val leaf: @Composable () -> State<Any?> = { (source as StateFlow<Any?>).collectAsState() }
        // The composable lambda is called as a two-argument function with the caller's composer
        // and a mask of 0. Its state slot is therefore placed in the caller's current group, at
        // this point in the call order.
        return (leaf as Function2<Composer, Int, State<Any?>>)(composer, 0)
    }

    // collectAsState of a Flow that starts with initial (c_2.l); context, changed and defaults are
    // the decompiled call's defaults.
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    private fun collectFlowState(source: Any?, initial: Any?, context: Any?, composer: Composer, changed: Int, defaults: Int): State<Any?> {
        // Any Flow is accepted. Until its first emission the State holds initial, which is null
        // for both shop callers. Only source, initial and composer affect the result.
        val leaf: @Composable () -> State<Any?> = { (source as Flow<Any?>).collectAsState(initial) }
        // Called the same way as in collectState, so the collected state lives in the caller's
        // composition at the position of this call.
        return (leaf as Function2<Composer, Int, State<Any?>>)(composer, 0)
    }
}
