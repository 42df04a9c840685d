package ch.mnc.zvv.oneapp.business.timetable

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableLong
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Holds the timetable's allowed date range, the selected time and the label and loading state
 * shown with it.
 */
class TimetableViewModel2(
    application: Application,
    val coordinator: suspend () -> Unit,
    // Without a given minDate the lower bound is this moment one year ago.
    val minDate: Calendar = currentCalendar().apply { add(Calendar.YEAR, -1) },
) : BaseViewModel(application) {

    // The upper bound is always one year ahead of construction time.
    val maxDate: Calendar = currentCalendar().apply { add(Calendar.YEAR, 1) }

    val selectedTime = ObservableLong(currentCalendar().timeInMillis)

    val isNowSelected = ObservableBoolean(true)

    val isArrivalSearch = ObservableBoolean(false)

    val timeLabel = NonNullObservableField("")

    /** The selected time and its label under the names the search screens read them by. */
    val travelTime get() = selectedTime
    val savedTime get() = selectedTime
    val label get() = timeLabel

    val isLoading = ObservableBoolean(false)

    // The later of two clock readings a moment apart, so earliestTime is never before the
    // current time.
    val earliestTime = NonNullObservableField(
        currentCalendar().apply { timeInMillis = Math.max(selectedTime.get(), currentCalendar().timeInMillis) }
    )

    /**
     * Clears loading, moves the selection to the current time, then starts a refresh.
     */
    fun resetToNow() {
        isLoading.set(false)
        val now = currentCalendar().timeInMillis

        selectedTime.set(now)

        // Started after selectedTime is set, so the new value is already in place when the refresh
        // runs.
        viewModelScope.launch { refreshTimetable() }
    }
}
