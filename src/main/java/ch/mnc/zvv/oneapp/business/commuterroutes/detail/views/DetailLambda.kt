package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views

import android.content.Context
import androidx.activity.compose.m_2
import androidx.compose.runtime.l1_2
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.WheelPickerBottomSheet
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.extensions.startTripPurchase
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import util.BottomSheetHost

class DetailLambda : () -> Unit {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?

    constructor(
        context: Context?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        kind: Int
    ) {
        this.kind = kind
        first = context
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    constructor(
        holder: e0.a_2,
        saver: e0.i_2,
        registry: e0.e_2?,
        key: String,
        value: Any?,
        inputs: Array<Any?>
    ) {
        // This constructor always yields kind 2; key goes to third and registry to fourth,
        // matching the reads in the last branch.
        kind = 2
        first = holder
        second = saver
        fourth = registry
        third = key
        fifth = value
        sixth = inputs
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val context = first as Context
                val datesList = second as List<LocalDate>
                val todayLabel = third as String
                val dateFormatter = fourth as DateTimeFormatter
                val selectedDateState = fifth as l1_2
                val viewModel = sixth as CommuterRouteDetailViewModel
                val activity = BottomSheetHost.findFragmentActivity(context)

                // Nothing is shown when the context does not resolve to a FragmentActivity.
                activity?.supportFragmentManager?.let {
                    val dateLabels = datesList.map { date ->
                        if (date == LocalDate.now()) {
                            todayLabel
                        } else {
                            dateFormatter.format(date)
                        }
                    }

                    val selectedIndex: Int = datesList.indexOfFirst { it == selectedDateState.value }
                        .takeIf { it != -1 } // This returns null if indexOfFirst returns -1
                        ?: 0 // Default to 0 if indexOfFirst returned -1, providing a safe, non-null Int

                    val sheet = WheelPickerBottomSheet(
                        dates = dateLabels,
                        selectedIndex = selectedIndex,
                        onSelected = { index ->
                            val newDate = datesList[index]
                            viewModel.selectDate(newDate)
                        })
                    sheet.show(it, "WheelTextPickerSheetFragment")
                }
            }
            1 -> {
                val activity = first as BaseActivity?
                val from = second as Stop
                val to = third as Stop
                val trip = fourth as TripResponse.Trip
                val resultLauncher = fifth as m_2
                val savedTrip = sixth as SavedTrip
                // A null activity skips the purchase without any feedback.
                activity?.startTripPurchase(
                    from, to, trip, SaleFunnel.Timetable, resultLauncher, false,
                    savedTrip.viaList
                )
            }
            else -> {
                val holder = first as e0.a_2
                val saver = second as e0.i_2
                val registry = fourth as e0.e_2?
                val key = third as String
                val inputs = sixth as Array<Any?>
                // A changed registry or key makes the registered entry outdated
                var entryIsOutdated = false
                // The registry is compared by identity, the key by equality.
                if (holder.b !== registry) {
                    holder.b = registry
                    entryIsOutdated = true
                }
                if (holder.c != key) {
                    holder.c = key
                    entryIsOutdated = true
                }
                // Saver, value and inputs are refreshed on every call without marking the entry
                // outdated.
                holder.a = saver
                holder.d = fifth
                holder.e = inputs
                val entry = holder.f
                // f is cleared before holder.a() runs, and b and c already hold the new registry
                // and key by then.
                if (entry != null && entryIsOutdated) {
                    (entry as r5.m_2).c()
                    holder.f = null
                    holder.a()
                }
            }
        }
    }

}
