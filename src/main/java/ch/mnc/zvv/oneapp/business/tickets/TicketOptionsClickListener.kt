/*
 * Handles clicks on the ticket options screen, and the action code passed to the constructor picks
 * the behaviour. The actions are: continuing to purchase or scheduling an offer refresh, opening
 * the zones and stops map, removing or entering a promo code, picking the validity start, editing
 * travellers, or opening the bonus programme for any other code. Each branch reads the activity's
 * view model at click time rather than at construction. Results come back through callback objects
 * built with numeric indexes, not through return values.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.util3.AppUtils
import ch.mnc.zvv.oneapp.business.bonus.openZvvBonus
import ch.mnc.zvv.oneapp.business.abos.AboDateSetListener
import ch.mnc.zvv.oneapp.business.common.WheelPickerSheet
import ch.mnc.zvv.oneapp.business.map.MapZonesStopsActivity
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.DurationUnit
import ch.mnc.zvv.oneapp.models.ProductType
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import dialogs.DialogUtils
import dialogs.setSelectedDate
import java.util.Calendar
import kotlin.math.min

/** The refresh callbacks: 1 warns that past dates are not refreshed, 2 refreshes the offers. */
private fun CollectorWrapper(activity: TicketOptionsActivity, index: Int): () -> Unit = { TicketOptionsArgsLoader(activity, index)() }

class TicketOptionsClickListener(private val activity: TicketOptionsActivity, val
action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Both conditions must hold, and both timestamps must be non-null. For example, an
            // offer created 150000 ms ago with a past validFrom needs a refresh, while one created
            // 90000 ms ago does not. An empty offers list throws here.
            0 -> {
                // an offer that is already valid and was created more than two minutes ago needs a refresh
                val refreshNeeded =
                    (activity.viewModel.offers.first().validFromTime!!) < currentCalendar().timeInMillis
                        && (activity.viewModel.offers.first().createdAt!!) < currentCalendar().timeInMillis - 120000L
                if (refreshNeeded) {
                    // The restartOnExpiry flag only chooses which of the two refresh callbacks
                    // runs after scheduling.
                    if (activity.viewModel.restartOnExpiry) {
                        TicketOptionsActivity.scheduleRefresh(
                            activity,
                            callback = CollectorWrapper(activity, 1)
                        )
                    } else {
                        TicketOptionsActivity.scheduleRefresh(
                            activity,
                            callback = CollectorWrapper(activity, 2)
                        )
                    }
                } else {
                    // A fresh offer skips the refresh and goes straight on to authentication.
                    activity.ensureAuthenticated()
                }
            }
            1 -> {
                // Stops take precedence over zones. When both are null the click does nothing.
                val stops = activity.viewModel.stops.value
                if (stops != null) {
                    // stops with the selected one:
                    val selectedStop = activity.viewModel.selectedStop.value
                    val title = activity.viewModel.stopsTitle.value ?: ""
                    val intent = Intent(activity, MapZonesStopsActivity::class.java)
                    intent.putExtras(
                        bundleOf("stops" to stops, "selected stop" to selectedStop, "title stops" to title)
                    )
                    activity.startActivity(intent)
                } else {
                    // zones only:
                    val zoneFilter = activity.viewModel.zonesFilter.value
                    // This branch is reached only when no stops are set, so the map receives just
                    // the zone filter.
                    if (zoneFilter != null) {
                        val intent = Intent(activity, MapZonesStopsActivity::class.java)
                        intent.putExtras(bundleOf("zones display" to zoneFilter))
                        activity.startActivity(intent)
                    }
                }
            }
            2 -> activity.viewModel.removePromoCode()
            3 -> {
                val selectedDate = currentCalendar()
                // The picker opens on the later of the stored validity start and now, so a stored
                // start in the past opens on the current time. The stored value must be set.
                selectedDate.timeInMillis = maxOf(
                    activity.viewModel.selectedValidFrom.value!!.toLong(),
                    currentCalendar().timeInMillis
                )
                val minDate = currentCalendar()
                val productType =
                    activity.viewModel.offerRequest.requestParams["product_type"]
                // products with an extended booking period can be booked further ahead
                val maxAmountOfDays =
                    if (ProductType.entries.firstOrNull { it.identifier == productType }?.hasExtendedBookingPeriod == true) {
                        179
                    } else {
                        59
                    }
                // The maximum is now plus the allowed days. For the Albis day card, min() clamps
                // it to a fixed instant, so that product never reaches past that instant even when
                // now plus 59 days would.
                val maxDate = currentCalendar().also { it.add(Calendar.DAY_OF_YEAR, maxAmountOfDays)  }.run {
                    // the Albis day card has a fixed last bookable date
                    if (productType == ProductType.ZVV_ALBIS_DAYCARD.identifier) {
                        currentCalendar().also { calendar ->
                            calendar.timeInMillis = min(1765666740000L, this.timeInMillis)
                        }
                    } else {
                        this
                    }
                }
                // Day-based offers use the calendar dialog, and all other duration units use the
                // wheel picker with the same three calendars.
                if (activity.viewModel.offers.first().durationUnit == DurationUnit.DAY) {
                    val datePickerDialog = MaterialStyledDatePickerDialog(activity)
                    // The picked date is delivered to AboDateSetListener with index 5, not
                    // returned here.
                    datePickerDialog.setOnDateSetListener(
                        AboDateSetListener(
                            activity,
                            5
                        )
                    )
                    // The DatePicker bounds take epoch milliseconds, so the earliest pickable date
                    // is today.
                    datePickerDialog.datePicker.minDate = minDate.timeInMillis
                    datePickerDialog.datePicker.maxDate = maxDate.timeInMillis
                    datePickerDialog.show()
                    datePickerDialog.datePicker.setSelectedDate(selectedDate.time)
                } else {
                    // The wheel picker reports its choice through TicketOptionsCallback index 1.
                    val wheelSheet = WheelPickerSheet(selectedDate, minDate, maxDate, TicketOptionsCallback(activity, 1))
                    wheelSheet.show(activity.supportFragmentManager, wheelSheet.tag)
                }
            }
            4 -> {
                // This collects the current travellers to prefill the dialog.
                val d = activity.viewModel.travellerItems.map { it.traveller }
                val novaOffer = activity.viewModel.offers
                // Both the product class and the period segment must already be loaded, or !!
                // throws.
                val poc = activity.viewModel.productClass.value!!
                val residence = activity.viewModel.periodSegment.value!!
                // The same travellersEditable flag is passed for both of the last two parameters.
                val ticketShop = TicketShop(
                    novaOffer,
                    poc,
                    residence,
                    activity.viewModel.travellersEditable,
                    activity.viewModel.travellersEditable
                )
                val ticketsDialog = TicketsDialog(d, ticketShop, "REQUEST_TRAVELLERS")
                ticketsDialog.show(
                    activity.supportFragmentManager,
                    ticketsDialog.tag
                )
            }
            5 -> {
                // The entered promo code is handled by TicketOptionsCallback index 6.
                DialogUtils.showTextInputDialog(
                    activity,
                    R.string.abo_purchase_promo_code_popup,
                    activity.getString(R.string.abo_purchase_promo_code), 1, callback = TicketOptionsCallback(
                        activity, 6
                    )
                )
            }
            else -> AppUtils.openZvvBonus(activity)
        }
    }
}
