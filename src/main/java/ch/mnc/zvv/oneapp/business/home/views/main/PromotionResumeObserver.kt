/*
 * Reloads promotions on each resume unless the last successful load is less than a day old.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import java.util.Calendar
import kotlinx.coroutines.launch

class PromotionResumeObserver(private val viewModel: CalendarViewModel) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                var shouldFetch = true
                // With no load time yet, shouldFetch stays true. Example: a load at 10:00 Monday
                // gives nextDay 10:00 Tuesday, so a resume at 09:00 Tuesday skips and one at 10:01
                // Tuesday fetches.
                viewModel.selectedCalendar?.time?.let { selectedDate ->
                    val nextDay = currentCalendar()
                    nextDay.time = selectedDate
                    nextDay.add(Calendar.DAY_OF_MONTH, 1)
                    shouldFetch = nextDay.before(currentCalendar())
                }

                // dont fetch events again if the promotions dont expired
                if (shouldFetch) {
                    // The work is bound to viewModelScope, not to the lifecycle owner.
                    viewModel.viewModelScope.launch {
                        PromotionLoader(viewModel).load()
                    }
                }
            }
            else -> {}
        }
    }

}
