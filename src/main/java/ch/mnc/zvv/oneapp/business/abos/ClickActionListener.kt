/*
 * Routes taps from several screens through one click listener: the integer action id picks a
 * branch, which casts the stored target to that screen's type and runs its action. The bonus-pass
 * calendar branch weighs the pass state, the tapped day and existing activations before offering a
 * confirmation dialog, and the view model only acts once the user confirms. Other branches open
 * journey bottom sheets and report screens, return departure options, save preferences, load
 * payment methods, add a traveller or start ticket orders.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.cico.CicoBottomSheet
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyDetailActivity
import ch.mnc.zvv.oneapp.business.cico.CicoReportActivity
import ch.mnc.zvv.oneapp.business.home.DepartureOptions
import ch.mnc.zvv.oneapp.business.home.DepartureOptionsActivity
import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity
import ch.mnc.zvv.oneapp.business.profile.KukoActivity
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsActivity
import ch.mnc.zvv.oneapp.business.profile.ReceiptsViewModel
import ch.mnc.zvv.oneapp.business.profile.savePreferences
import ch.mnc.zvv.oneapp.business.profile.TravellersActivity
import ch.mnc.zvv.oneapp.business.profile.TravelsDetailsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripActivity
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.orderTicket
import ch.mnc.zvv.oneapp.extensions.orderTicketForTrip
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CicoJourney
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import com.kizitonwose.calendarview.model.DayOwner
import dialogs.showAlertDialog
import intents.resultIntentOf
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * The target must be of the type its action id expects, or the cast in that branch throws
 * ClassCastException; ids not listed in the when below do nothing on click.
 */
class ClickActionListener(val target: Any, val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        when(actionId) {

            // Tapping a calendar day leads to at most one dialog: validate the pass, deactivate
            // that day, or activate it.
            0 -> { 	((target as CalendarDayViewHolder)).run {
                val cancel: Int? = R.string.cancel_button
                val ok: Int? = R.string.popup_ok_button

                val bonusPass = activity.viewModel.bonusPassFlexLive.value
                // A refunded pass ignores taps entirely, while a missing pass still continues with
                // an empty activation list.
                if (bonusPass == null || !bonusPass.isRefunded) {
                    val activations = activity.viewModel.bonusPassFlexLive.value?.activations ?: emptyList()
                    // Each activation is reduced to its start time in milliseconds, which is later
                    // compared by day of year and year.
                    val confirmed = activations.map { it.validFromTime }
                    val isCurrentDay = (day.date.dayOfYear == dayOfYear &&
                            year == day.date.year)
                    val calendarActivity = activity

                    // The day must fall in a later year, or be on or after the holder's dayOfYear
                    // in the same year and belong to the shown month, and must not already be
                    // selected. Example: with dayOfYear 100, tapping day 99 of the same year is
                    // ignored, while day 150 of the shown month passes.
                    if ((day.date.year > year || (day.date.dayOfYear >= dayOfYear &&
                                    year == day.date.year && day.owner == DayOwner.THIS_MONTH)) &&
                            !selectedDays.getOrDefault(day, false)) {
                        // This reduces to skipping only the holder's own day while a scroll is
                        // still pending.
                        if (calendarActivity.pendingScroll && !isCurrentDay || !calendarActivity.pendingScroll) {
                            // An activation whose start falls on the selected day means that day is already activated
                            if (!confirmed.any { time -> currentCalendar().apply { timeInMillis = time }.let { it.get(Calendar.DAY_OF_YEAR) == day.date.dayOfYear && it.get(Calendar.YEAR) == day.date.year } } &&
                                    day.date.dayOfYear == dayOfYear) {
                                // Validation is offered only on the holder's own day with no
                                // activation and an invalid pass status; return keeps the later
                                // dialogs from also appearing.
                                val currentBonusPass = activity.viewModel.bonusPassFlexLive.value
                                if (currentBonusPass != null && !currentBonusPass.bonusFlexStatusValid) {
                                    calendarActivity.showAlertDialog(R.string.bonuspassflex_confirm_validation_message, ok, {
                                        activity.viewModel.validateBonus(calendarActivity, day.date)
                                    }, cancel)
                                    return
                                }
                            }
                            // Deactivation is offered for a different day that already has an
                            // activation starting on it.
                            if (confirmed.any { time -> currentCalendar().apply { timeInMillis = time }.let { it.get(Calendar.DAY_OF_YEAR) == day.date.dayOfYear && it.get(Calendar.YEAR) == day.date.year } } &&
                                    day.date.dayOfYear != dayOfYear) {
                                calendarActivity.showAlertDialog(R.string.bonuspassflex_confirm_deactivation, ok, {
                                    activity.viewModel.deactivateBonus(calendarActivity, activations, day.date)
                                }, cancel)
                                return
                            }
                            // A day other than the holder's own day with no activation gets the
                            // activation dialog; the holder's own day with a valid pass shows
                            // nothing.
                            if (day.date.dayOfYear != dayOfYear) { //not activated on that day
                                calendarActivity.showAlertDialog(R.string.bonuspassflex_confirm_activation, ok, {
                                    activity.viewModel.activateBonus(calendarActivity, day.date)
                                }, cancel)
                            }
                        }
                    }
                }
            }
            }
            2 -> { ((target as CicoJourneyDetailActivity)).run {

                // Both the extras and the journey are required; a missing one throws at the !!
                // operators.
                val extras: Bundle = intent.extras!!
                // From API 33 the typed getParcelable overload is used; older versions use the
                // untyped call.
                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT < 33) extras.getParcelable("BUNDLE_JOURNEY") else extras.getParcelable("BUNDLE_JOURNEY", CicoJourney::class.java)
                val journey = parcelable!! as CicoJourney
                val sheet = CicoBottomSheet(journey)
                sheet.show(this.supportFragmentManager, sheet.tag)
            }
            }
            // The journey goes to the report screen under the same "BUNDLE_JOURNEY" key that the
            // detail screen reads, and the sheet closes after the activity is started.
            5 -> { 	(
                    (target as CicoBottomSheet).run {
                        val context: Context = this.requireActivity()
                        val i = Intent(context, CicoReportActivity::class.java)
                        i.putExtras(bundleOf("BUNDLE_JOURNEY" to (model as CicoJourney)))
                        context.startActivity(i)
                        this.dismiss()
                    }
                    ) }
            7 -> { 	((target as DepartureOptionsActivity)).run {
                val vm = viewModel
                // The view model's current filter values are copied in constructor order and
                // returned to the caller under "departure_options" before the screen finishes.
                val options = DepartureOptions(
                        vm.direction.get(),
                        vm.originalSearch.get(),
                        vm.trainFilter.get(),
                        vm.tramFilter.get(),
                        vm.busFilter.get(),
                        vm.nightFilter.get(),
                        vm.boatFilter.get(),
                        vm.mountainFilter.get()
                )
                setResult(Activity.RESULT_OK, resultIntentOf("departure_options" to options))
                finish()
            }
            }
            12 -> { ((target as KukoActivity)).run{
                // The launched save job is handed to showProgressForJob so the progress display
                // follows that job, and it runs in the activity's lifecycle scope.
                this.showProgressForJob(
                        lifecycleScope.launch {
                            savePreferences()
                        }, null)
            }
            }
            13 -> { ((target as PaymentMethodsActivity)).run{
                this.lifecycleScope.launch {
                    loadPaymentMethods()
                }
            }
            }
            14 -> { 	((target as TravellersActivity)).run {
                // A null traveller with "main traveller" false opens the editor for a new,
                // non-main traveller; the result comes back with request code 0.
                val editTraveller = Intent(this, EditTravellerActivity::class.java)
                editTraveller.putExtra("traveller", null as Parcelable?)
                editTraveller.putExtra("main traveller", false)
                startActivityForResult(editTraveller, 0)
            }
            }
            15 -> {((target as TravelsDetailsActivity)).run {
                // Here the sheet is built from the activity's view model rather than from a
                // journey.
                val sheet = CicoBottomSheet(viewModel)
                sheet.show(supportFragmentManager, sheet.tag)
            }
            }
            16 -> {((target as CicoBottomSheet)).run {
                (model as ReceiptsViewModel).selectionState.value = null
                this@run.dismiss()
            }
            }
            17 -> {((target as TicketAlbisDayPassActivity)).run {
                // A start address is taken only while loading is true; without one the order uses
                // the quick-selection funnel, otherwise the route-request funnel.
                val startAddress = if(vm.loading.get()) vm.bindingState.get() else null
                orderTicket(NovaOrderParams(ProductType.ZVV_ALBIS_DAYCARD, startAddress),
                    funnel = if(startAddress == null) SaleFunnel.QuickSelection else SaleFunnel.RouteRequest, startAddress = startAddress)

            }
            }
            22 -> { ((target as TimetableTripActivity)).run {
                // With no trip loaded the tap does nothing; the via stop is passed as its didok
                // string, or null when no via stop is set.
                trip?.let {
                    orderTicketForTrip(
                            origin = originStop,
                            destination = destinationStop,
                            trip = it,
                            funnel = SaleFunnel.Timetable,
                            forceFirstClass = forceFirstClass,
                            searchForArrival = searchForArrival,
                            viaStopDidok = viaStop?.didok?.toString(),
                            resultLauncher = resultLauncher
                    )
                }
            }
            }
        }
    }
}
