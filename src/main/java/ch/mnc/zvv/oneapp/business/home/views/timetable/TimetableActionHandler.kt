/*
 * Implements a single-argument function whose behaviour is chosen by switchId. The fields first
 * and second hold the state that branch needs, and the invoke argument carries the incoming value.
 * Branch 3 mirrors a checkbox into Compose state and the activity's view model, 7 opens a
 * timetable for a stop result, 9 decides whether kickback can be offered, and 13 stores a picked
 * date. Every other id reads one Lokalnetz row from a SQLite connection. Each branch casts first,
 * second and the argument, so the constructor values must match the id or invoke throws
 * ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.border
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.StopItemViewModel
import ch.mnc.zvv.oneapp.business.common.WebViewActivity
import ch.mnc.zvv.oneapp.business.map.JourneyDetailViewModel
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassManuallyActivity
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionHistoryViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionItemViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopDestination
import ch.mnc.zvv.oneapp.business.shop.ShopOrderViewModel
import ch.mnc.zvv.oneapp.business.tickets.StopsResult
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOrderViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableLayoutManager
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptions
import ch.mnc.zvv.oneapp.business.timetable.TravelTimeEditSheet
import ch.mnc.zvv.oneapp.business.timetable.TripLegViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionFragment
import ch.mnc.zvv.oneapp.extensions.launchCatching
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.models.HafasFavorite
import ch.mnc.zvv.oneapp.models.Lokalnetz
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerOffer
import app.converters.parseIntList
import databinding.ActivityTimetableBinding
import app.databinding.TimetableDirectionBinding as SheetTravelTimeBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import timber.log.Timber
import ui.showAlert
import java.util.Calendar

class TimetableActionHandler(
    private val switchId: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Any? {
    /**
     * Builds the timetable-opening handler: id 7 with first as the time state and second as the
     * context, the order in which branch 7 casts them.
     */
    constructor(
        context: Context,
        selectedTime: MutableState<Calendar>
    ) : this(7, selectedTime, context)

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(a: Any?): Any? {
        when (switchId) {
            // Writes the same checked value to the UI state and to the view model so both agree,
            // then returns Unit.
            3 -> {
                val confirmed = first as MutableState<Boolean>
                val activity = second as AddSwissPassManuallyActivity
                val checked = a as Boolean
                confirmed.value = checked
                activity.viewModel.isConfirmed = checked
                return Unit
            }

            7 -> {
                val context = second as Context
                val selectedTime = first as MutableState<Calendar>
                val stops = a as StopsResult
                // The departure time is read from selectedTime when the stop result arrives.
                TimetableActivity.openTimetable(
                    context,
                    stops.from,
                    stops.to,
                    stops.via,
                    selectedTime.value.timeInMillis,
                )
                return Unit
            }

            // Returns a Boolean instead of Unit. The kickback flags must be exactly true and
            // exactly false, so a null in either one yields false. The isNotEmpty check is needed
            // because all on an empty list is true. Example: with two offers where one is not
            // eligible, the result is false.
            9 -> {
                val viewModel = first as TicketOrderViewModel
                val offers = second as List<TravellerOffer>
                return viewModel.kickbackEnabled.value == true &&
                    viewModel.isKickbackApplied.value == false &&
                    viewModel.isKickbackAvailable() &&
                    offers.isNotEmpty() &&
                    offers.all { it.offer.isKickbackEligible }
            }

            // Stores the picked calendar in the sheet's view model and enables the sheet's button
            // once a time has been chosen.
            13 -> {
                val sheet = first as TravelTimeEditSheet
                val binding = second as SheetTravelTimeBinding
                val calendar = a as Calendar
                sheet.viewModel.dateTime.set(calendar)
                binding.button.isEnabled = true
                return Unit
            }

            else -> {
                // Fallback for every id not listed above. Only second, the name, is read, and the
                // argument must be a SQLiteConnection.
                val name = second as String?
                val connection = a as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM Lokalnetz WHERE name = ?")
                try {
                    // The parameter index is 1-based. A null name binds NULL, and because name =
                    // NULL matches no row in SQL, the call then returns null.
                    if (name == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, name)
                    }
                    // Column positions are looked up once before stepping, and a missing column
                    // throws here.
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val didoksIndex = getColumnIndexOrThrow(statement, "didoks")
                    // Only the first matching row is read. When step returns false there is no
                    // match and the method returns null.
                    if (statement.step()) {
                        val lokalnetzName = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                        val didoks = if (statement.isNull(didoksIndex)) null else statement.getText(didoksIndex)
                        // If either column is NULL, the !! throws NullPointerException. The didoks
                        // text is passed to parseIntList and the result is cast to List<Int>.
                        return Lokalnetz(lokalnetzName!!, parseIntList(didoks!!) as List<Int>)
                    }
                    return null
                } finally {
                    statement.close()
                }
            }
        }
    }
}
