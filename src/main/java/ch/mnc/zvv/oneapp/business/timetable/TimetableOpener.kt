package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import ch.mnc.zvv.oneapp.models.Stop

/** Opens the timetable for a connection from [originStop] to [destinationStop], through [viaStop] if given. */
fun openTimetable(activity: Activity, originStop: Stop?, destinationStop: Stop?, viaStop: Stop? = null) {
    activity.openTimetable(originStop, destinationStop, viaStop)
}
