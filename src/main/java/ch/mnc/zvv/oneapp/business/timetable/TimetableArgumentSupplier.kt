/*
 * Reads a value from a TripFragment's arguments, picked by kind: 0 gives the trip, 1 the via list
 * string, and any other code Koin parameters holding the fragment's trip and its in_map flag.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.os.Build
import android.os.Parcelable

import ch.mnc.zvv.oneapp.business.map.trip
import ch.mnc.zvv.oneapp.models.TripResponse

import org.koin.core.parameter.parametersOf

class TimetableArgumentSupplier(
    private val fragment: TripFragment, private val kind: Int) : () -> Any? {
    override fun invoke() = when(kind) {
        0 -> if (Build.VERSION.SDK_INT < 33) fragment.requireArguments().getParcelable<Parcelable>("trip") as TripResponse.Trip
            else fragment.requireArguments().trip as TripResponse.Trip
        1 -> fragment.requireArguments().getString("viaList")
        else -> parametersOf(fragment.trip, fragment.requireArguments().getBoolean("in_map"))
    }
}
