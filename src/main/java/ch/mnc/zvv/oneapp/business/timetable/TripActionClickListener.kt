/*
 * Handles four trip buttons on a TripFragment with one listener class, where the kind code picks
 * the action on fragment.trip: 0 opens the map, 1 toggles whether the trip is saved, 2 shares its
 * text, and any other code opens a calendar insert. Every branch reads the fragment at click time,
 * so its arguments and activity must be available then.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract
import android.view.View

import androidx.core.os.bundleOf

import ch.mnc.zvv.oneapp.business.map.MapActivity
import ch.mnc.zvv.oneapp.business.map.StartupTaskAction
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.SavedTrip

class TripActionClickListener(
    private val fragment: TripFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                // Does nothing when the fragment is already shown inside the map, as flagged by
                // the in_map argument.
                if(!fragment.requireArguments().getBoolean("in_map")) {
                    val activity = fragment.activity as Activity
                    val intent = Intent(activity, MapActivity::class.java)
                    intent.putExtras(bundleOf("selected trip" to fragment.trip))
                    activity.startActivity(intent)
                }
            }
            1 -> {
                // Checked on each click, so the same button switches between removing and saving.
                val isSavedTrip = fragment.stopViewModel.isTripSaved(fragment.trip)
                val desc = fragment.tripLazy.value
                if (isSavedTrip) {
                    // Only removal shows a snackbar here; the save call gets a StartupTaskAction
                    // instead.
                    fragment.stopViewModel.removeSavedTrip(
                        SavedTrip(
                            fragment.trip,
                            desc
                        )
                    )
                    AppHelpers.showSnackbarRes(R.string.timetable_remove_trip_success)
                } else {
                    fragment.stopViewModel.saveTrip(
                        fragment.trip,
                        desc,
                        StartupTaskAction(5)
                    )
                }
            }
            2 -> {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, fragment.trip.shareText)
                shareIntent.type = "text/plain"
                fragment.requireActivity().startActivity(Intent.createChooser(shareIntent, fragment.trip.calendarEntryTitle))
            }
            else -> {
                // The extra keys match the calendar event extras for title, begin and end time,
                // location and description; the location is the first leg's origin name, or null
                // when the trip has no legs.
                val intent = Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtras(
                        bundleOf(
                            "title" to fragment.trip.calendarEntryTitle,
                            "beginTime" to fragment.trip.origin.dateTime,
                            "endTime" to fragment.trip.destination.dateTime,
                            "eventLocation" to fragment.trip.legs.firstOrNull()?.origin?.name,
                            "description" to fragment.trip.shareText
                        )
                    )

                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
