/*
 * Sends each click on the departure board search to the activity or its view model. The screen
 * creates one listener per clickable view, and the variant fixed at construction picks the action.
 */
package ch.mnc.zvv.oneapp.business.home

import android.content.Intent
import android.view.View
import ch.mnc.zvv.oneapp.business.timetable.TravelTimeEditSheet

/**
 * Clicks of the departure board search: 0 the back area, 1 the time label, 2 the options icon,
 * 3 the stop's clear icon and 4 the direction's clear icon.
 */
internal class DepartureSearchClickListener(
    private val activity: DepartureBoardSearchActivity,
    private val variant: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = activity.viewModel
        when (variant) {
            0 -> activity.finish()
            // The sheet edits departuresLoader, whose change callback rebuilds the search label
            // through updateSearchLabel.
            1 -> TravelTimeEditSheet(viewModel.departuresLoader).show(activity.supportFragmentManager, "travel time")
            // The current options go along under the key "departure_options", and the edited
            // result comes back through the activity's optionsResultLauncher.
            2 -> activity.optionsResultLauncher.launch(
                Intent(activity, DepartureOptionsActivity::class.java).putExtra("departure_options", viewModel.departureOptions.get())
            )
            3 -> {
                // The stop and the result flag are cleared before the stop search opens, so the
                // screen shows no results for the old stop.
                viewModel.selectedStop.set(null)
                viewModel.hasSearchResult.set(false)
                activity.openStopSearch()
            }
            else -> {
                viewModel.departureFilter.set(null)
                if (viewModel.selectedStop.get() != null) {
                    activity.showDepartureFragment()
                }
            }
        }
    }
}
