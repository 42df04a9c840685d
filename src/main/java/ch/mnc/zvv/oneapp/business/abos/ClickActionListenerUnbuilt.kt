package ch.mnc.zvv.oneapp.business.abos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.cico.CicoBottomSheet
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyDetailActivity
import ch.mnc.zvv.oneapp.business.cico.CicoReportActivity
import ch.mnc.zvv.oneapp.business.cico.RegisterPhoneNumberActivity
import ch.mnc.zvv.oneapp.business.common.PaymentMethodOptionsFragment
import ch.mnc.zvv.oneapp.business.home.DepartureOptions
import ch.mnc.zvv.oneapp.business.home.DepartureOptionsActivity
import ch.mnc.zvv.oneapp.business.home.HomeDrawerFragment
import ch.mnc.zvv.oneapp.business.multicards.MyMulticardsActivity
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackActivity
import ch.mnc.zvv.oneapp.business.onboarding.submitFeedback
import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity
import ch.mnc.zvv.oneapp.business.profile.KukoActivity
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsActivity
import ch.mnc.zvv.oneapp.business.profile.ReceiptsViewModel
import ch.mnc.zvv.oneapp.business.profile.savePreferences
import ch.mnc.zvv.oneapp.business.profile.TravellersActivity
import ch.mnc.zvv.oneapp.business.profile.TravelsDetailsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketZoneUpgradeActivity
import ch.mnc.zvv.oneapp.business.timetable.MapTripActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptions
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptionsActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableSavedTripSheet
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripActivity
import ch.mnc.zvv.oneapp.business.timetable.TransferTimeSliderValue
import ch.mnc.zvv.oneapp.business.timetable.WalkToStopSliderValue
import ch.mnc.zvv.oneapp.business.traffic.LinePushActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageOverviewActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionFragment
import ch.mnc.zvv.oneapp.extensions.backgroundContext
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.launchSafely
import ch.mnc.zvv.oneapp.extensions.orderTicket
import ch.mnc.zvv.oneapp.extensions.orderTicketForTrip
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import ch.mnc.zvv.oneapp.helpers.showMessage
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CicoJourney
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.sbb.swisspass.SwissPassMobileBackView
import com.kizitonwose.calendarview.model.DayOwner
import dialogs.showAlertDialog
import intents.resultIntentOf
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * One listener serves many screens. actionId picks the branch, and target must be the type that
 * branch casts to, or the click throws ClassCastException.
 */
/** The kinds of ClickActionListener that no caller builds (1, 3, 4, 6, 8 to 11, 18 to 21, 23, 24), as they stood. Left out as code that nothing calls. */
class ClickActionListenerUnbuilt(val target: Any, val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        when(actionId) {

            1 -> { 	(
                    (target as AboRefundReasonActivity).onSelectReason(view!!)
                    ) }
            3 -> { ((target as CicoReportActivity)).run {

                this.showProgressForJob(
                        lifecycleScope.launch {
                            sendReport()
                        }, null)
            }
            }
            4 -> { 	((target as RegisterPhoneNumberActivity)).run {
                val lastRegistrations = lastRegistrationsPref

                if (lastRegistrations != null) {
                    val lastRegistrationList = lastRegistrations.split(",").map { it.toLong() }
                    val maxAllowedPer15Minutes = 3
                    // The window is 15 * 60 * 1000 = 900000 ms. Timestamps are epoch millis
                    // separated by commas, and a malformed entry makes toLong throw.
                    val recentRegistrationsTimes = lastRegistrationList.count { System.currentTimeMillis() - it < 15 * 60 * 1000 }

                    // The count is taken before this tap is added. Four earlier taps inside the
                    // window allow a fourth registration, so the fifth tap within 15 minutes is
                    // refused.
                    if (recentRegistrationsTimes > maxAllowedPer15Minutes) {
                        this@run.showAlertDialog(R.string.error_setphonenumber_local)
                        return
                    }
                    // The tap is recorded before the request runs, so failed registrations also
                    // count toward the limit.
                    lastRegistrationsPref = "$lastRegistrationsPref,${System.currentTimeMillis()}"
                } else {
                    lastRegistrationsPref = System.currentTimeMillis().toString()
                }

                this@run.showProgressForJob(
                        lifecycleScope.launch {
                            registerPhoneNumber()
                        }, null)
            }
            }
            6 -> { 	((target as PaymentMethodOptionsFragment)).run {
                this.lifecycleScope.launch {
                    showActivityDialogAction()
                }
            }
            }
            8 -> { 	(
                    (target as (View?) -> Unit).invoke(view)
                    ) }
            9 -> { 	(
                    (target as HomeDrawerFragment).dismiss()
                    ) }
            10 -> {
                val context: Context = target as MyMulticardsActivity
                val intent = Intent(context, ShopMulticardsActivity::class.java)
                // The new screen is started with an empty bundle and gets no extras.
                intent.putExtras(bundleOf())
                context.startActivity(intent)
            }
            11 -> { ((target as InteractionCenterFeedbackActivity)).run{
                this.showProgressForJob(
                        lifecycleScope.launch {
                            submitFeedback()
                        }, null)
            }
            }
            18 -> {((target as TicketZoneUpgradeActivity)).run {
                onZone(view = view!!)
            }
            }
            19 -> { ((target as MapTripActivity)).run {
                finish()
            }
            }
            20 -> { 	((target as TimetableSavedTripSheet)).run {
                // The trip is deleted while the sheet is still attached, before dismiss.
                viewModel.deleteSavedTrip(savedTrip.value)
                dismiss()
                // activity can be null, hence the safe call. The success message is shown only
                // when the screen is not being finished.
                if (finishRequired.value) activity?.finish()
                else showMessage(R.string.timetable_remove_trip_success)
            }
            }
            21 -> { ((target as TimetableOptionsActivity)).run {
                val vm = viewModel
                val options = TimetableOptions(
                        vm.viaEnabled.get(),
                        vm.priceEnabled.get(),
                        vm.bikeInfoEnabled.get(),
                        vm.baimEnabled.get(),
                        vm.mobilityWithoutEnabled.get(),
                        vm.mobilityWithEnabled.get(),
                        vm.noChangeEnabled.get(),
                        vm.cheapestEnabled.get(),
                        vm.trainEnabled.get(),
                        vm.tramEnabled.get(),
                        vm.busEnabled.get(),
                        vm.nightEnabled.get(),
                        vm.boatEnabled.get(),
                        vm.mountainEnabled.get(),
                        TransferTimeSliderValue.from(vm.minimumTransferTime.get()),
                        WalkToStopSliderValue.from(vm.walkToStopDistance.get()),
                        vm.accessibilityContrast.get()
                )
                // "timetable_options" is the result key. The slider values are converted with
                // from() before they are returned.
                setResult(Activity.RESULT_OK, resultIntentOf("timetable_options" to options))
                finish()
            }
            }
            23 -> {
                val context: Context = target as TrafficMessageOverviewActivity
                val intent = Intent(context, LinePushActivity::class.java)
                intent.putExtras(bundleOf())
                context.startActivity(intent)
            }
            24 -> { 	((target as TrafficTransportLinesSubscriptionFragment)).run {
                val pushId = ZVVFCMService.pushId
                // Without a push id the subscriptions cannot be sent, so only an error is shown.
                if (pushId != null) {
                    val selectedSubscriptions =
                        viewModel.items
                            .filter { it.subscriptionActive.get() }
                            .mapNotNull { it.lineItem.subscription.subscriptionId }
                    // Accessible mode is turned off on every item before the request starts.
                    viewModel.items.forEach { it.accessibleMode.set(false) }
                    // The block sets this flag and onComplete reads it. It stays false unless the
                    // block assigns it.
                    var wasSubscribed = false
                    lifecycleScope.launchSafely(
                            block = {
                                wasSubscribed = updateLineSubscriptions(selectedSubscriptions, pushId)
                            },
                            onComplete = {
                                onSubscriptionsUpdated(wasSubscribed)
                            },
                            context = backgroundContext()
                    )
                } else {
                    requireActivity().showAlertDialog(R.string.traffic_messages_subscriptions_error)
                }
            }
            }
        }
    }
}
