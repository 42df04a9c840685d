// Kind 0 of DetailLambda (the date wheel picker) that no caller builds, moved unchanged from
// DetailLambda.invoke; left out of the build.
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
