package androidx.compose.foundation.text.input.internal

import android.location.Location

import androidx.compose.runtime.h2_2
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import app.ui.support.UiHelpers as ContextProvider

import ch.mnc.zvv.oneapp.business.AppViewModel
import ch.mnc.zvv.oneapp.business.abos.AboTravellerViewModel
import ch.mnc.zvv.oneapp.business.abos.AbosViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PurchaseSummaryDialogAction
import ch.mnc.zvv.oneapp.business.cico.CicoRequirementsViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsActivity
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsDialogAction
import ch.mnc.zvv.oneapp.business.cico.CicoStatusViewModel
import ch.mnc.zvv.oneapp.business.cico.RequirementState
import ch.mnc.zvv.oneapp.business.cico.services.TrackingService
import ch.mnc.zvv.oneapp.business.common.LoadingViewModel
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.views.main.HomeMainState
import ch.mnc.zvv.oneapp.business.home.views.main.HomeMainViewModel
import ch.mnc.zvv.oneapp.business.home.views.tickets.HomeTicketsViewModel
import ch.mnc.zvv.oneapp.business.livechat.LiveChatActivity
import ch.mnc.zvv.oneapp.business.map.MapActivity
import ch.mnc.zvv.oneapp.business.map.realtime.LineBadgeFactory
import ch.mnc.zvv.oneapp.business.map.realtime.RealtimeVehicleLayer
import ch.mnc.zvv.oneapp.business.onboarding.OnboardingViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketsAction
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.business.timetable.SectionViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficState
import ch.mnc.zvv.oneapp.business.traffic.TrafficViewModel
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.ioDispatcher
import ch.mnc.zvv.oneapp.fcm.NotificationHelper
import ch.mnc.zvv.oneapp.fcm.NotificationType
import ch.mnc.zvv.oneapp.helpers.Analytics
import ch.mnc.zvv.oneapp.helpers.AuthMode
import ch.mnc.zvv.oneapp.helpers.CoroutineTask
import ch.mnc.zvv.oneapp.helpers.SwissPassHelper
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PreorderContractResponse
import ch.mnc.zvv.oneapp.models.RTVehicle
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.sbb.swisspass.w_2
import ch.sbb.swisspass.y3_2

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.SdkState
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout

import kotlinx.coroutines.flow.FlowCollector

import phonecallbacks.PhoneKitCallback
import phoneformat.PhoneFormattingWatcher
import phonestate.CountryState
import phonestate.PendingCountryState
import phonestate.SelectedCountryState

import checkin.TrackingIdleStatus as IdleState
import checkin.CheckoutState as TrackingStatus
import dialogs.showAlertDialog
import kotlinx.coroutines.launch
/**
 * The kinds of c_2 that no caller builds, as they stood (3 to 14, 16, 17, 20 to 28; 17 is built only by ObserveDelayedLocationFlow and 21 only by observeTicketsFlow, which nothing calls): the collectors
 * of view models and services that are in no file or that collect their flows themselves. Left out as
 * code that nothing calls.
 */
class c_2Unbuilt(@JvmField val owner: Any?, @JvmField val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> {
                (owner as AppViewModel).refreshSession()
            }
            4 -> {
                val busy = value as Boolean
                val viewModel = owner as AbosViewModel
                viewModel.isBusy.value = busy
                // The reload runs only when busy turns false, so each busy period ends with one
                // reload.
                if (!busy) {
                    viewModel.loadAbos()
                }
            }
            5 -> {
                val traveller = value as Traveller?
                if (traveller != null) {
                    val viewModel = owner as AboTravellerViewModel
                    viewModel.traveller.value = traveller
                    // Any pending job is cancelled before submitIfReady runs with the new
                    // traveller; null travellers change nothing.
                    viewModel.pendingJob?.cancel(null)
                    viewModel.submitIfReady()
                }
            }
            6 -> {
                val response = value as PreorderContractResponse?
                if (response != null) {
                    val activity = owner as HalftaxPlusPurchaseSummaryActivity
                    activity.showAlertDialog(
                        R.string.hafas_temporary_failure,
                        R.string.gettickets_network_error_retry_button,
                        h2_2(12, activity, response),
                        R.string.cancel_button,
                        PurchaseSummaryDialogAction(activity, 1)
                    )
                }
            }
            7 -> {
                (owner as CicoRequirementsViewModel).locationState.set(RequirementState.VALID)
            }
            8 -> {
                val enabled = value as Boolean
                val activity = owner as CicoSettingsActivity
                // When enabling with notifications turned off, the setting is still saved, then
                // the dialog is shown and the return skips the second save below.
                if (enabled) {
                    if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                        activity.settingsViewModel().setSmartStopEnabled(enabled)
                        activity.showAlertDialog(
                            R.string.cico_smart_stop_push_notif_error,
                            R.string.settings,
                            CicoSettingsDialogAction(activity, 0),
                            R.string.cancel_button,
                            CicoSettingsDialogAction(activity, 1)
                        )
                        return
                    }
                }
                activity.settingsViewModel().setSmartStopEnabled(enabled)
            }
            9 -> {
                (owner as CicoStatusViewModel).locationState.value = RequirementState.VALID
            }
            10 -> {
                val state = value as SdkState
                val service = owner as TrackingService
                service.logger().debug("handleTrackingState $state")
                when (state) {
                    SdkState.CheckingIn -> {
                        // This work runs on the IO dispatcher in appScope, so emit returns without
                        // waiting for it.
                        appScope.launch(ioDispatcher()) { service.onCheckingIn() }
                    }
                    is SdkState.CheckingOut -> {
                        val reason = state.reason
                        service.logger().debug("checking out: $reason")
                        // The tracker is cleared and the check-out time recorded before
                        // isCheckedIn turns false.
                        service.activeTracker = null
                        service.lastCheckOutMillis = currentCalendar().timeInMillis
                        service.isCheckedIn.value = false
                        service.setStatus(TrackingStatus.CHECKING_OUT)
                    }
                    is SdkState.Closed -> {
                        val trackerId = state.trackerId
                        service.activeTracker = null
                        service.lastTrackerId = trackerId
                        // Latitude and longitude are null when no location has been received yet.
                        Analytics.trackEvent(
                            "TechnicalAction",
                            "checkout",
                            mapOf(
                                "tracker_id" to trackerId.value(),
                                "latitude" to service.lastLocation?.latitude,
                                "longitude" to service.lastLocation?.longitude
                            )
                        )
                        service.onTrackerClosed(trackerId, 0)
                    }
                    SdkState.Closing -> Unit
                    is SdkState.NotReady -> {
                        // Only report missing requirements while the app is in the foreground
                        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            service.handleNotReady(state.reasons)
                        }
                    }
                    is SdkState.Ready -> {
                        service.handleReady(state.nearbyStations)
                    }
                    SdkState.Sync -> {
                        // Launched on appScope without a dispatcher, so emit does not wait for
                        // onSync.
                        appScope.launch { service.onSync() }
                    }
                    is SdkState.Tracking -> {
                        service.handleTracking(state.tracker)
                    }
                    is SdkState.TrackingIdle -> {
                        val reasons = state.reasons
                        service.logger().debug("tracking idle: $reasons")
                        // Each TrackingIdle emission posts the notification again, whether or not
                        // one is already showing.
                        NotificationHelper.showNotification(
                            ContextProvider.appContext,
                            NotificationType.CICO_LOCATION_UNAVAILABLE,
                            ContextProvider.appContext.getString(R.string.cico_notification_location_unavailable)
                        )
                        // IdleState gets a single reason derived from the list and cast to
                        // TrackingIdleReason; the full list is only logged.
                        service.idleState.value = IdleState(
                            reasons.first() as JourneyTracking.TrackingIdleReason
                        )
                    }
                }
            }
            11 -> {
                (owner as LoadingViewModel).isLoading.postValue(value as Boolean)
            }
            12 -> {
                (owner as SearchStopActivity).refreshSearch()
            }
            13 -> {
                val list = value as List<*>?
                HomeActivity.showItems(owner as HomeActivity, list ?: emptyList<Any>())
            }
            14 -> {
                val list = value as List<*>?
                if (list != null) {
                    (owner as HomeMainViewModel).state.value = HomeMainState(list)
                }
            }
            16 -> {
                (owner as LiveChatActivity).finish()
            }
            17 -> {
                val location = value as Location
                val activity = owner as MapActivity
                activity.mapViewModel().userLocation.value = LatLng(location.latitude, location.longitude)
                activity.mapViewModel().onUserLocationChanged()
            }
            20 -> {
                (owner as ProfileViewModel).isLoading.postValue(value as Boolean)
            }
            22 -> {
                (owner as TicketsViewModel).isLoading.postValue(value as Boolean)
            }
            23 -> {
                val position = value as RealtimeVehiclePosition?
                if (position != null) {
                    val viewModel = owner as SectionViewModel
                    viewModel.vehiclePosition.value = position
                    // Each sub-section is given a value looked up with index + 1, so the first
                    // sub-section uses 1 rather than 0.
                    viewModel.subSections?.forEachIndexed { index, section ->
                        section.vehiclePosition.value =
                            position.relativePositionByStops.getOrNull(index + 1)
                    }
                    // The position job is cancelled before onJourneyCompleted runs.
                    if (position.isCompleted) {
                        viewModel.positionJob?.cancel(null)
                        viewModel.onJourneyCompleted()
                    }
                }
            }
            24 -> {
                val viewModel = owner as TimetableViewModel
                // The emitted value is ignored; each emission only rereads the repository's
                // current data.
                viewModel.content.value = viewModel.repository.currentData()
            }
            25 -> {
                val list = value as List<*>?
                (owner as TrafficViewModel).state.value = TrafficState(list ?: emptyList<Any>())
            }
            26 -> {
                // Only this auth mode starts the task, and only once; an existing task is kept on
                // repeated emissions.
                if (value as AuthMode == AuthMode.WITH_SWISSPASS_AND_SPM) {
                    val helper = owner as SwissPassHelper
                    if (helper.task == null) {
                        helper.task = CoroutineTask(appScope, TicketsAction(helper, 10))
                    }
                }
            }
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val travellers = value as List<Traveller>
                val viewModel = owner as TravellerSelectionViewModel
                // Membership is decided by Traveller equality, not by reference.
                val containsSelected = travellers.any { it == viewModel.selectedTraveller }
                viewModel.containsSelected.postValue(containsSelected)
                // The limit counts as reached at exactly maxTravellers, for example 3 travellers
                // with a maximum of 3.
                val limitReached = travellers.size >= viewModel.config.maxTravellers
                // updateState runs only when the limit flag flips, not on every emitted list.
                if (viewModel.isLimitReached != limitReached) {
                    viewModel.isLimitReached = limitReached
                    viewModel.updateState(containsSelected)
                }
            }
            27 -> {
                (owner as y3_2).t.value = value as w_2
            }
            28 -> {
                val kit = owner as me.ibrahimsn.lib.PhoneNumberKit
                when (val state = value as CountryState) {
                    is PendingCountryState -> Unit
                    is SelectedCountryState -> {
                        val isoCode = state.country.isoCode
                        val activity = kit.a
                        // getIdentifier returns 0 for an unknown flag name; any exception from the
                        // lookup is printed and the start icon is left unchanged.
                        val flag = try {
                            ContextCompat.getDrawable(
                                activity,
                                activity.resources.getIdentifier("country_flag_$isoCode", "drawable", activity.packageName)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (flag != null) {
                            (kit.e.get() as TextInputLayout?)?.startIconDrawable = flag
                        }
                        val editText = (kit.e.get() as TextInputLayout?)?.editText
                        if (editText != null) {
                            val format = state.format
                            val formatChars = state.formatChars
                            // The previous watcher is removed before the new one is added, so
                            // changing country never leaves two formatters on the same field.
                            editText.removeTextChangedListener(kit.g)
                            val callback = PhoneKitCallback(kit, 2)
                            val watcher = PhoneFormattingWatcher(format, formatChars, editText, callback)
                            editText.addTextChangedListener(watcher)
                            editText.onFocusChangeListener = watcher
                            kit.g = watcher
                        }
                        // The field is read after the new watcher is attached, so the prefilled
                        // calling code passes through the new formatter.
                        val text = (kit.e.get() as TextInputLayout?)?.editText?.text
                        // Prefill the country calling code while the field is still empty
                        if (text.isNullOrEmpty()) {
                            val code = state.country.phoneCode.toString()
                            (kit.e.get() as TextInputLayout?)?.editText?.setText(code)
                        }
                    }
                    else -> Unit
                }
            }
            else -> throw IllegalArgumentException("c_2Unbuilt has no kind $kind")
        }
    }
}
