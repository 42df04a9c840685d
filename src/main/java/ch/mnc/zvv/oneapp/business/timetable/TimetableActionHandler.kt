/*
 * Applies one message to a TimetableActivity; the kind code fixed at construction picks both the
 * action and the type the message must have. Codes 0 and 1 make accessibility announcements
 * through the result list, 2 and unlisted codes show dialogs, 3 and 4 refresh the adapter, 5
 * replaces its trips, and 6 and 7 set navigation flags.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.integration.R

import dialogs.DialogUtils

class TimetableActionHandler(
    private val activity: TimetableActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(_message: Any?) {
        when(kind) {
            0 -> {
                (_message as Int?)?.let { message ->
                    activity.dataBinding?.resultList?.announceForAccessibility(activity.getString(message))
                }
            }
            1 -> {
                val trips = _message as List<*>?
                activity.dataBinding?.resultList?.announceForAccessibility(activity.getString(R.string.timtetable_loaded_trips_annoncement_accessibility, trips!!.size))
            }
            2 -> {
                DialogUtils.showDialog(activity, activity.getString(_message as Int))
            }
            3 -> activity.adapter.notifyDataSetChanged()
            4 -> activity.adapter.notifyDataSetChanged()
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val latestTrips = _message as List<Any>?
                activity.adapter.trips = listOf(Any()) + (latestTrips!! + listOf(Any()))
            }
            6 -> activity.allowCloseNavigation = _message as Boolean
            7 -> activity.allowBackNavigation = _message as Boolean
            else -> {
                (_message as String?)?.let { message ->
                    if (!message.isBlank()) {
                        DialogUtils.showDialog(activity, message)
                    }
                }
            }
        }
    }
}
