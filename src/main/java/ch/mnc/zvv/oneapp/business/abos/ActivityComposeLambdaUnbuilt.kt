package ch.mnc.zvv.oneapp.business.abos

import android.os.Build
import android.os.Parcelable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.Composer as u_2
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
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
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopActivityCallback
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopCallbacks
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopContractScreen
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopSelectionBase
import ch.mnc.zvv.oneapp.business.cico.CicoComposablesKt
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsActivity
import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRoutesActivity
import ch.mnc.zvv.oneapp.business.commuterroutes.add.CommuterRouteSheet
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailActivity
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteSheetFragment
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.DetailDismissAction
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardContent
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardFragment
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.HomeFragment
import ch.mnc.zvv.oneapp.business.home.HomeTabsKt
import ch.mnc.zvv.oneapp.business.home.IncidentComposables
import ch.mnc.zvv.oneapp.business.home.IncidentsStatusListActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.home.LoginSwissPassActivity
import ch.mnc.zvv.oneapp.business.home.ProductsViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.HomePlannedTripDetailActivity
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.TripDetailViews
import ch.mnc.zvv.oneapp.business.livechat.LiveChatActivity
import ch.mnc.zvv.oneapp.business.livechat.LiveChatFinishAction
import ch.mnc.zvv.oneapp.business.livechat.LiveChatViewModel
import ch.mnc.zvv.oneapp.business.map.LineDetailsFragment
import ch.mnc.zvv.oneapp.business.map.MapComposablesKt
import ch.mnc.zvv.oneapp.business.map.MapLayersSheet
import ch.mnc.zvv.oneapp.business.map.MapViewModel
import ch.mnc.zvv.oneapp.business.map.MapZonesStopsActivity
import ch.mnc.zvv.oneapp.business.map.PublibikeStationFragment
import ch.mnc.zvv.oneapp.business.map.StationInfoFragment
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequest
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequestActivity
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequestIbanActivity
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequestSuccessActivity
import ch.mnc.zvv.oneapp.business.profile.EditSwissPassTravellerActivity
import ch.mnc.zvv.oneapp.business.timetable.accessibility.ContactMenuComposables
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Traveller

import dialogs.ListUtils
import helpers.UiHelpers
import java.util.Calendar
import androidx.compose.runtime.internal.rememberComposableLambda
import notices.NoticeDialogs
import pickers.TimePickers
import profileviews.TravellerForms
import purchases.LastPurchasesPlaceholder
import screens.SharedScreens
import views.ScreenViews
import widgets.ComposeHelpers

/**
 * Compose content of several screens; [caseIndex] selects which one and [receiver] is the screen that hosts it.
 */
/** The cases of ActivityComposeLambda that no caller builds (0, 6, 8, 9, 11, 13 to 16, 18, 20, 22, 23, 25 to 28 and else), as they stood. Left out as code that nothing calls. */
class ActivityComposeLambdaUnbuilt(
    @JvmField val receiver: Any?,
    @JvmField val caseIndex: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Renders the screen picked by caseIndex. Values 0 to 28 each cast receiver to one host type,
     * and any other value, negative ones included, falls to the else branch, which casts it to
     * EditSwissPassTravellerActivity. A receiver of the wrong type fails its cast with
     * ClassCastException, as does a composerArg that is not an n_2. A changedArg that is null or
     * not a Number fails as well. The result is always Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Results of K() are compared with this object by identity (===), never by equals; a match
        // means a new value is built and handed to i0.
        val empty = Composer.Empty
        when (caseIndex) {
            0 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val activity = receiver as CompanionAboListActivity
                // Only the low two bits of changed count here: 6 (binary 110) gives 2 and can take
                // the early return, while 1, 3 or 7 never do. The return also needs z() to be
                // true, and Q() is called before it, so nothing below runs on that path. Every
                // case repeats this check before it reads any state of the receiver.
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The value is cast to a nullable List, so null reaches aboList as is, while any
                // non-list value fails the cast.
                val detailState = collectState(activity.viewModel.items, composer)
                SharedScreens.aboList(
                    activity.viewModel.header,
                    detailState.value as List<Any?>?,
                    composer,
                    0
                )
            }
            6 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val activity = receiver as HalftaxPlusPurchaseSummaryActivity
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Both states are read before the animated block. Only the traveller value is
                // handed over directly; the summary state goes in as an object inside
                // HandleRedirectContinuation, which reads it later.
                val travellerState = collectState(activity.viewModel.selectedTraveller, composer)
                val summaryState = collectState(activity.viewModel.summary, composer)
                // "traveller" is passed as a plain string label next to the traveller value.
                val animated: @Composable () -> Unit = {
                AnimatedContent(
                    travellerState.value,
                    label = "traveller",
                    content = rememberComposableLambda(
                        -803887235, true,
                        HandleRedirectContinuation(
                            1,
                            activity,
                            summaryState
                        )
                    ) as @Composable AnimatedContentScope.(Any?) -> Unit
                )
                }
                (animated as Function2<Composer, Int, Unit>)(composer, 0)
            }
            8 -> {
                val composer = composerArg as n_2
                // Same early-return test as above, but without keeping changed in a variable.
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val activity = receiver as CicoSettingsActivity
                CicoComposablesKt.settings(activity.viewModel, composer, 0)
            }
            9 -> {
                val composer = composerArg as n_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                ScreenViews.addCommuterRoute((receiver as AddCommuterRoutesActivity).viewModel, composer, 0)
            }
            11 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val activity = receiver as CommuterRouteDetailActivity
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                UiHelpers.commuterRouteDetail(
                    activity.viewModel,
                    activity.ticketsViewModel,
                    composer,
                    0
                )
            }
            13 -> {
                val composer = composerArg as n_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                BoardActionHandler.departureBoard((receiver as DepartureBoardContent).uiState(), composer, 0)
            }
            14 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val fragment = receiver as HomeFragment
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val composerImpl = composer as u_2
                composerImpl.startReplaceGroup(1083740117)
                val z = composerImpl.changedInstance(fragment)
                var rememberedValue = composerImpl.rememberedValue()
                if (z || rememberedValue === empty) {
                    rememberedValue = ScreenActionInvoker(fragment, 5)
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                val onAction = rememberedValue as Function0<Unit>
                composerImpl.endReplaceGroup()
                ScreenViews.home(
                    onAction,
                    composerImpl,
                    0
                )
            }
            15 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val activity = receiver as HomeActivity
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // With no extras at all, homeTabs gets null. With extras but no "HOME TAB" key,
                // Bundle.getInt returns 0, so homeTabs gets 0 rather than null. The key contains a
                // space and must match the sender's key exactly.
                val extras = activity.intent.extras
                HomeTabsKt.homeTabs(
                    if (extras != null) extras.getInt("HOME TAB") else null,
                    composer,
                    0
                )
                // trafficMessage is read on each pass and the dialog is emitted only while its
                // value is non-null. The value is cast to TrafficMessage?, so any other type
                // fails.
                val message = activity.trafficMessage.value as TrafficMessage?
                if (message != null) {
                    val composerImpl = composer as u_2
                    composerImpl.startReplaceGroup(-432305428)
                    // `or` runs both checks every time, so either a new message or a new activity
                    // rebuilds the h2_2 action.
                    val z = composerImpl.changedInstance(message) or composerImpl.changedInstance(activity)
                    var rememberedValue = composerImpl.rememberedValue()
                    if (z || rememberedValue === empty) {
                        rememberedValue = androidx.compose.runtime.h2_2(20, message, activity)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    val onAction = rememberedValue as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    NoticeDialogs.trafficMessage(message, onAction, composerImpl, 0)
                }
            }
            16 -> {
                val composer = composerArg as n_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // getParcelableArrayList follows the same API 33 split as getParcelable. A missing
                // list emits nothing, while an empty list is still passed to incidentsList.
                val extras = (receiver as IncidentsStatusListActivity).intent.extras
                val incidents = if (extras != null) {
                    if (Build.VERSION.SDK_INT < 33) extras.getParcelableArrayList<Parcelable>("BUNDLE_INCIDENTS")
                    else extras.getParcelableArrayList("BUNDLE_INCIDENTS", Parcelable::class.java)
                } else null
                if (incidents != null) {
                    IncidentComposables.incidentsList(incidents, composer, 0)
                }
            }
            18 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val activity = receiver as LoginSwissPassActivity
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val composerImpl = composer as u_2
                composerImpl.startReplaceGroup(586366352)
                val z = composerImpl.changed(activity)
                var rememberedValue = composerImpl.rememberedValue()
                if (z || rememberedValue === empty) {
                    rememberedValue = ScreenActionInvoker(activity, 8)
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                val onAction = rememberedValue as Function0<Unit>
                composerImpl.endReplaceGroup()
                ComposeHelpers.loginSwissPass(
                    onAction,
                    composerImpl,
                    0
                )
            }
            20 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val activity = receiver as LiveChatActivity
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val composerImpl = composer as u_2
                composerImpl.startReplaceGroup(308262448)
                var rememberedValue = composerImpl.rememberedValue()
                // No h() check guards this block, so c_2.A(false) is built only when K() gives
                // back the empty marker. After that the stored object is reused even for a new
                // activity.
                if (rememberedValue === empty) {
                    rememberedValue = mutableStateOf(false)
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                val mutableState = rememberedValue as androidx.compose.runtime.MutableState<Any?>
                composerImpl.endReplaceGroup()
                // The cast fails if the delegate holds anything but a LiveChatViewModel. On every
                // pass that gets past the early return, the remembered flag takes the current
                // chatEnabled value, and chatEnabled itself is left as it is.
                val chatEnabled = (activity.viewModelDelegate.value as LiveChatViewModel).chatEnabled
                mutableState.value = chatEnabled.value
                composerImpl.startReplaceGroup(308269045)
                val z = composerImpl.changedInstance(activity)
                var rememberedValue2 = composerImpl.rememberedValue()
                if (z || rememberedValue2 === empty) {
                    // DepartureBoardFragment(activity, 6) is used here as a one-argument function
                    // and passed to liveChat as its event handler.
                    rememberedValue2 = DepartureBoardFragment(activity, 6)
                    composerImpl.updateRememberedValue(rememberedValue2)
                }
                val onEvent = rememberedValue2 as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(308274089)
                val z2 = composerImpl.changedInstance(activity)
                var rememberedValue3 = composerImpl.rememberedValue()
                if (z2 || rememberedValue3 === empty) {
                    rememberedValue3 = LiveChatFinishAction(activity, 0)
                    composerImpl.updateRememberedValue(rememberedValue3)
                }
                val onFinish = rememberedValue3 as Function0<Unit>
                composerImpl.endReplaceGroup()
                ScreenViews.liveChat(
                    onEvent,
                    onFinish,
                    composerImpl,
                    0
                )
            }
            22 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val sheet = receiver as MapLayersSheet
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // All six sheet fields are read on each pass and handed to mapLayers in this
                // order. Only the event handler is stored, and it depends on the sheet instance.
                val mapOptions = sheet.mapOptions
                val tariffZonesPref = sheet.tariffZonesPref
                val networkPref = sheet.networkPref
                val liveMapPref = sheet.liveMapPref
                val mobilityPref = sheet.mobilityPref
                val bikesPref = sheet.bikesPref
                val composerImpl = composer as u_2
                composerImpl.startReplaceGroup(1763665623)
                val z = composerImpl.changedInstance(sheet)
                var rememberedValue = composerImpl.rememberedValue()
                if (z || rememberedValue === empty) {
                    rememberedValue = DepartureBoardFragment(sheet, 10)
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                val onEvent = rememberedValue as Function1<Any?, Unit>
                composerImpl.endReplaceGroup()
                SharedScreens.mapLayers(
                    mapOptions,
                    tariffZonesPref,
                    networkPref,
                    liveMapPref,
                    mobilityPref,
                    bikesPref,
                    onEvent,
                    composerImpl,
                    0
                )
            }
            23 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val activity = receiver as MapZonesStopsActivity
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val viewModel: MapViewModel = activity.viewModel
                val composerImpl = composer as u_2
                // Rebuilt only for a new activity instance; the MapViewModel is passed through
                // unchanged.
                composerImpl.startReplaceGroup(-1388026251)
                val z = composerImpl.changedInstance(activity)
                var rememberedValue = composerImpl.rememberedValue()
                if (z || rememberedValue === empty) {
                    rememberedValue = ScreenActionInvoker(activity, 13)
                    composerImpl.updateRememberedValue(rememberedValue)
                }
                val onAction = rememberedValue as Function0<Unit>
                composerImpl.endReplaceGroup()
                MapComposablesKt.zonesStops(
                    viewModel,
                    onAction,
                    composerImpl,
                    0
                )
            }
            25 -> {
                val composer = composerArg as n_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                ListUtils.publibikeStation(
                    (receiver as PublibikeStationFragment).station,
                    composer,
                    0
                )
            }
            26 -> {
                @Suppress("UNCHECKED_CAST")
                (multicardRefundRequest as (Composer, Int) -> Unit)(composerArg as Composer, (changedArg as Number).toInt())
            }
            27 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val activity = receiver as MulticardRefundRequestIbanActivity
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The `!!` throws if the intent carries no extras. The request key comes from the
                // activity's own constant, so sender and reader share it.
                val extras = activity.intent.extras!!
                val requestKey = MulticardRefundRequestIbanActivity.EXTRA_REFUND_REQUEST
                val request: MulticardRefundRequest? =
                    if (Build.VERSION.SDK_INT < 33) extras.getParcelable<MulticardRefundRequest>(requestKey)
                    else extras.getParcelable(requestKey, MulticardRefundRequest::class.java)
                // Without a request nothing is emitted and the amount is not read.
                if (request != null) {
                    // The amount is 0 when EXTRA_AMOUNT is absent, and 0 is still passed on to the
                    // form and the submit handler.
                    val amount = activity.intent.extras!!.getInt(
                        MulticardRefundRequestIbanActivity.EXTRA_AMOUNT
                    )
                    val composerImpl = composer as u_2
                    composerImpl.startReplaceGroup(1331439173)
                    // All three checks run because of `or`. A new request, a new activity or a
                    // different amount rebuilds c2_2, so onSubmit always carries the current
                    // amount.
                    val z = composerImpl.changedInstance(request) or composerImpl.changed(activity) or composerImpl.changed(amount)
                    var rememberedValue = composerImpl.rememberedValue()
                    if (z || rememberedValue === empty) {
                        rememberedValue = androidx.compose.runtime.c2_2(request, activity, amount, 2)
                        composerImpl.updateRememberedValue(rememberedValue)
                    }
                    val onSubmit = rememberedValue as Function1<Any?, Unit>
                    composerImpl.endReplaceGroup()
                    com.ralderel.sdk.core.internal.utils.s.g(
                        amount,
                        onSubmit,
                        composerImpl,
                        0,
                        0
                    )
                }
            }
            28 -> {
                val composer = composerArg as n_2
                val changed = (changedArg as Number).toInt()
                val activity = receiver as MulticardRefundRequestSuccessActivity
                if ((changed and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Both reads use `!!`, so missing extras throw. A missing "BUNDLE_DATE" gives 0L
                // and a missing "BUNDLE_AMOUNT" gives 0, and refundSuccess receives those values.
                val date = activity.intent.extras!!.getLong("BUNDLE_DATE")
                NoticeDialogs.refundSuccess(
                    date,
                    activity.intent.extras!!.getInt("BUNDLE_AMOUNT"),
                    composer,
                    0
                )
            }
            else -> {
                // Reached for every caseIndex outside 0 to 28, not just 29.
                val composer = composerArg as n_2
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as u_2
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                TravellerForms.editTraveller(
                    (receiver as EditSwissPassTravellerActivity).viewModel,
                    composer,
                    0
                )
            }
        }
        return Unit
    }

    // Case 26 as a composable lambda; invoke hands it the caller's composer.
    private val multicardRefundRequest: @Composable () -> Unit = { MulticardRefundRequestScreen() }

    @Composable
    private fun MulticardRefundRequestScreen() {
        val activity = receiver as MulticardRefundRequestActivity
        val viewModel by activity.viewModelLazy
        val travellerState = viewModel.traveller.collectAsState()
        // The loaded value starts as false, so the loading indicator shows until the view model
        // reports true.
        if (viewModel.loaded.observeAsState(false).value as Boolean) {
            val leistungId = viewModel.product.leistungId
            val traveller = travellerState.value as Traveller?
            val phoneNumber = viewModel.phoneNumber
            // The `!!` throws NullPointerException when the intent has no extras.
            // getInt("BUNDLE_AMOUNT") yields 0 when only the key is missing.
            val extras = activity.intent.extras!!
            androidx.work.impl.w_2.i(leistungId, traveller, phoneNumber, extras.getInt("BUNDLE_AMOUNT"))
        } else {
            ComposeHelpers.loadingIndicator(null, 0.0f, 0.0f)
        }
    }

    // collectAsState as a composable leaf called with the given composer (c_2.m in the
    // decompiled form). The source must be a StateFlow.
    @Suppress("UNCHECKED_CAST")
    private fun collectState(source: Any?, composer: Composer): State<Any?> {
        val leaf: @Composable () -> State<Any?> = { (source as StateFlow<Any?>).collectAsState() }
        return (leaf as Function2<Composer, Int, State<Any?>>)(composer, 0)
    }

    // collectAsState of a Flow that starts with initial (c_2.l); context, changed and defaults are
    // the decompiled call's defaults.
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    private fun collectFlowState(source: Any?, initial: Any?, context: Any?, composer: Composer, changed: Int, defaults: Int): State<Any?> {
        val leaf: @Composable () -> State<Any?> = { (source as Flow<Any?>).collectAsState(initial) }
        return (leaf as Function2<Composer, Int, State<Any?>>)(composer, 0)
    }
}
