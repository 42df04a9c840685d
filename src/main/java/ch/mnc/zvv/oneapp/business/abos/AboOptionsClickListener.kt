/*
 * Handles a click on one entry of the abo options screen, chosen by the index given at
 * construction: index 0 opens the zone map, 1 the purchase overview, 2 the traveller dialog, and
 * any other index a start-date picker. Each branch reads its input from the activity's view model
 * at click time, and the branches for 0 and 1 do nothing while the values they need are still
 * null.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.map.MapZonesStopsActivity
import ch.mnc.zvv.oneapp.business.tickets.MultipleTravellerRequester
import ch.mnc.zvv.oneapp.business.tickets.TicketsDialog
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import dialogs.setSelectedDate
import java.util.Calendar
import java.util.Date
import kotlin.math.max

class AboOptionsClickListener(private val activity: AboOptionsActivity, private val index: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                activity.viewModel.validFromFilter.value?.let {
                    activity.startActivity(Intent(activity, MapZonesStopsActivity::class.java).apply {
                        putExtras(bundleOf(Pair("zones display", it)))
                    })
                }
            }
            1 -> {
                // Both a chosen offer and a traveller must be set; if either is missing, the click
                // is ignored.
                if (activity.viewModel.novaOrder.selectedNovaOffer != null)
                    activity.viewModel.travellerLiveData.value?.let { traveller ->
                        val bundleOrder = activity.viewModel.novaOrder
                        activity.startActivity(
                            Intent(
                                activity,
                                AboPurchaseOverviewActivity::class.java
                            ).apply {
                                putExtras(bundleOf(
                                    "BUNDLE_NOVA_ORDER" to bundleOrder,
                                    "traveller" to traveller
                                ))
                            }
                        )
                    }
            }
            2 -> {
                // Without a traveller the dialog gets null rather than an empty list.
                val travellers = activity.viewModel.travellerLiveData.value?.let {
                    listOf(it)
                }
                TicketsDialog(travellers, MultipleTravellerRequester, "REQUEST_TRAVELLERS").run {
                    show(this@AboOptionsClickListener.activity.supportFragmentManager, this.tag)
                }
            }
            else -> {
                // The picker opens on the later of the stored start date and now; for example, a
                // start date of yesterday opens on today. The stored value must not be null here.
                val currentDate =
                    Date(max(activity.viewModel.validFromLiveData.value!!, currentCalendar().timeInMillis))
                val dpd = MaterialStyledDatePickerDialog(activity)
                with(dpd) {
                    setOnDateSetListener(AboDateSetListener(activity, 0))
                    // The selectable range runs from today up to 59 days ahead, both computed from
                    // currentCalendar at click time.
                    datePicker.minDate = currentCalendar().time.time
                    datePicker.maxDate = currentCalendar().run {
                        add(Calendar.DAY_OF_YEAR, 59)
                        time.time
                    }
                    show()
                    datePicker.setSelectedDate(currentDate)
                }
            }
        }
    }
}
