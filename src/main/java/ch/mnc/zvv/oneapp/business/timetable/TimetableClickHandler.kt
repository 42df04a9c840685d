/*
 * One listener class serves several timetable controls, choosing its action from actionId. 3 opens
 * the options screen with the current options. 2 resets the search time to now after setting a
 * pending scroll position. 1 shows the travel time sheet. 0 swaps origin and destination and
 * reloads. Any other value clears both via stops and reloads.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.content.Intent
import android.view.View
import app.util3.AppUtils

class TimetableClickHandler(val activity: TimetableActivity, val actionId: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            3 -> {
                activity.timetableOptionsResult.launch(
                    Intent(activity, TimetableOptionsActivity::class.java).apply {
                        putExtra(
                            "timetable_options",
                            activity.timetableViewModel.options.get()!!
                        )
                    }
                )
            }

            2 -> {
                // The cast is unchecked, so a missing binding or a different layout manager throws
                // here.
                val manager = activity.dataBinding?.resultList?.layoutManager as TimetableLayoutManager
                manager.pendingScrollPosition =
                    when (manager.restoreScrollEnabled) {
                        true -> 1
                        else -> 0
                    }

                activity.timetableViewModel.tripSearch.resetToNow()
            }

            1 -> {
                val sheet = TravelTimeEditSheet(activity.timetableViewModel.tripSearch)
                sheet.show(activity.supportFragmentManager, sheet.tag)
            }

            0 -> {
                // Both stops are read into the pair before either is set, so each side receives
                // the other's old value.
                val swapped = AppUtils.swap(
                    Pair(
                        activity.timetableViewModel.fromStop.get(),
                        activity.timetableViewModel.toStop.get()
                    )
                )
                activity.timetableViewModel.fromStop.set(swapped.first)
                activity.timetableViewModel.toStop.set(swapped.second)

                activity.loadTimetable()
            }

            else -> {
                // Every actionId outside 0 to 3 lands here.
                activity.timetableViewModel.viaStopFirst.set(null)
                activity.timetableViewModel.viaStopSecond.set(null)

                activity.loadTimetable()
            }
        }
    }
}
