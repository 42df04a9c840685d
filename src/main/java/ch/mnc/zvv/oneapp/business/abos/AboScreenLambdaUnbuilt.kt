package ch.mnc.zvv.oneapp.business.abos

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopSelectionBase
import ch.mnc.zvv.oneapp.business.cico.CicoLoadCoroutine
import ch.mnc.zvv.oneapp.business.cico.CicoRefreshCoroutine
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2
import ch.mnc.zvv.oneapp.business.cico.StateFlowLoader
import ch.mnc.zvv.oneapp.business.cico.TravellerLoadCoroutine
import ch.mnc.zvv.oneapp.business.cico.services.CicoStateRefreshCoroutine
import ch.mnc.zvv.oneapp.business.home.BaseHomeViewModel
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.fcm.NotificationHelper
import ch.mnc.zvv.oneapp.fcm.NotificationType
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.Traveller
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import composables.AppComposables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.FftUtils
import sheets.BottomSheetHost
import shopui.ShopSelectionComposables
import uitools.UiHelpers
import app.util3.AppUtils
import java.time.LocalTime
import java.util.Calendar

// Shared implementation of several two-argument callbacks: [switchId] 3 is the lifecycle
// observer of the CiCo screen, every other value restarts one composable with its captured arguments.
/** The kinds of AboScreenLambda that no caller builds (0, 1, 3 to 6 and else), as they stood. Left out as code that nothing calls. */
class AboScreenLambdaUnbuilt private constructor(
    private val switchId: Int,
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Fields are filled in a different order from the parameters: the activity goes to first and
     * the view model to second, matching how case 3 reads them back.
     */
    constructor(
        activity: AppCompatActivity?,
        viewModel: CicoViewModel2,
        context: Context,
        scope: CoroutineScope,
    ) : this(3, viewModel, activity, context, scope)

    /**
     * The modifier is stored in second and the value in first, so cases 4 and 5 read the modifier
     * from second.
     */
    constructor(
        value: Any?,
        onFirst: () -> Unit,
        onSecond: () -> Unit,
        modifier: Modifier,
        flags: Int,
        switchId: Int,
    ) : this(switchId, modifier, value, onFirst, onSecond)

    /**
     * The switchId argument picks the branch in invoke; any value not handled explicitly falls
     * through to the time picker.
     */
    constructor(
        value: Any?,
        value1: Any?,
        callback: Function<*>,
        value2: Any?,
        flags: Int,
        switchId: Int,
    ) : this(switchId, value1, value, callback, value2)

    @Suppress("UNCHECKED_CAST", "RedundantSuppression")
    override fun invoke(p1: Any?, p2: Any?) {
        // In the composable branches, p1 is the Composer and p2 the changed flags, which are only
        // type-checked. Recomposition uses the fixed flag values written in each call.
        when (switchId) {
            0 -> {
                val composer = p1 as Composer
                p2 as Int
                AboSubmenuComposables.renderSubmenu(
                    first as Traveller, second as DrawerProduct, third as () -> Unit, fourth as () -> Unit, composer, updateChangedFlags(1)
                )
            }
            1 -> {
                val composer = p1 as Composer
                p2 as Int
                BottomSheetHost.ContractOfferSheet(
                    first as HtaPlusContractOffer, second as Calendar, third as () -> Unit, fourth as (Boolean) -> Unit, composer, updateChangedFlags(1)
                )
            }
            // Here p1 is the LifecycleOwner and p2 the Lifecycle.Event, so this instance acts as a
            // lifecycle event observer.
            3 -> {
                val owner0 = first as AppCompatActivity?
                val travellerViewModel2 = second as CicoViewModel2
                val contextBase0 = third as Context
                val coroutineScope0 = fourth as CoroutineScope
                val lifecycleOwner0 = p1 as LifecycleOwner
                when (p2 as Lifecycle.Event) {
                    Lifecycle.Event.ON_CREATE ->
                        if (owner0 != null) {
                            // Registered with the activity as owner, so the FragmentManager drops
                            // the listener once that lifecycle is destroyed. With no activity,
                            // traveller selection results are not observed.
                            owner0.supportFragmentManager.setFragmentResultListener(
                                "REQUEST_TRAVELLERS",
                                owner0
                            ) { _, _ ->
                                coroutineScope0.launch {
                                    travellerViewModel2.onTravellerSelected()
                                }
                            }
                        }

                    Lifecycle.Event.ON_RESUME -> {
                        // These run in viewModelScope, so they are cancelled when the view model
                        // is cleared, not when the screen pauses.
                        travellerViewModel2.viewModelScope.launch(block = CicoRefreshCoroutine(travellerViewModel2))
                        travellerViewModel2.viewModelScope.launch(block = CicoLoadCoroutine(travellerViewModel2))
                        travellerViewModel2.viewModelScope.launch(block = StateFlowLoader(travellerViewModel2))
                        val cicoService = travellerViewModel2.cicoService
                        val stateToRefresh = cicoService.cicoState
                        stateToRefresh.zalririxClient
                        // The state is refreshed synchronously before the follow-up refresh is
                        // launched in appScope, which outlives this screen.
                        stateToRefresh.refreshState()
                        appScope.launch(block = CicoStateRefreshCoroutine(stateToRefresh))
                        val cicoState = cicoService.cicoState
                        // Warn about power saving only once.
                        if (cicoState.trackingService.journeyTracking.warnings
                                .contains(JourneyTracking.Warning.PowerSavingEnabled)
                        ) {
                            // The warning is only shown while tracking reports power saving, and
                            // at most once while this flag stays set on the shared state.
                            if (!cicoState.zalririxPowerSavingNotification) {
                                NotificationHelper.showNotification(
                                    contextBase0,
                                    NotificationType.WARNING_POWERSAVING,
                                    contextBase0.getString(R.string.cico_notification_powersaving)
                                )
                                cicoState.zalririxPowerSavingNotification = true
                            }
                        }

                        // Launched after the state refresh calls, though it still runs
                        // concurrently with the other loaders.
                        travellerViewModel2.viewModelScope.launch(block = TravellerLoadCoroutine(travellerViewModel2))
                    }

                    // A null token removes every pending callback and message, so nothing queued
                    // runs after the screen is gone.
                    Lifecycle.Event.ON_DESTROY -> travellerViewModel2.mainHandler.removeCallbacksAndMessages(null)
                    else -> {}
                }
            }
            4 -> {
                val composer = p1 as Composer
                p2 as Int
                AppUtils.TicketCard(
                    first as BaseHomeViewModel, third as () -> Unit, fourth as () -> Unit, second as Modifier, composer, updateChangedFlags(3073)
                )
            }
            5 -> {
                val composer = p1 as Composer
                p2 as Int
                AppComposables.ShopPurchases(
                    first as ShopLastPurchases, third as () -> Unit, fourth as () -> Unit, second as Modifier, composer, updateChangedFlags(1)
                )
            }
            6 -> {
                val composer = p1 as Composer
                p2 as Int
                FftUtils.LabeledToggle(
                    first as String, second as String, third as (Boolean) -> Unit, fourth as Modifier, composer, updateChangedFlags(3457)
                )
            }
            else -> {
                val composer = p1 as Composer
                p2 as Int
                UiHelpers.showTimePicker(
                    first as Modifier, second as LocalTime, third as () -> Unit, fourth as (LocalTime) -> Unit, composer, updateChangedFlags(3457)
                )
            }
        }
    }
}
