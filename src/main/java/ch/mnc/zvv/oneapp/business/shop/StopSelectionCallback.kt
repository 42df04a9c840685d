package ch.mnc.zvv.oneapp.business.shop

import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
import ch.mnc.zvv.oneapp.models.Stop
import androidx.activity.result.ActivityResultCallback as b_2
import tickets.TicketProductType as ShopAction

/**
 * Starts the local network order flow with the stop picked in the stop search.
 */
class LocalNetworkStopCallback(
    private val activity: ShopTicketsActivity,
) : b_2<Stop?> {

    override fun onActivityResult(stop: Stop?) {
        // A null stop starts nothing.
        if (stop != null) {
            activity.startOrderFlow(ShopAction.LOCAL_NETWORK_SHORT_DISTANCE, stop)
        }
    }
}

/**
 * Handles stop selection from the shop screen. The first stop picked becomes the
 * origin and a destination search follows; once an origin is set, the picked stop
 * is used as destination and the timetable is opened.
 */
class StopSelectionCallback(
    private val activity: ShopTicketsActivity,
) : b_2<Stop?> {

    override fun onActivityResult(stop: Stop?) {
        if (stop == null) return

        // Stops without a hafasId are ignored, neither taken as origin nor used as destination.
        if (stop.hafasId != null) {
            val origin = activity.selectedStop
            // Action 6 in ShopActionHandler clears selectedStop before the origin search, so the
            // first pick here becomes the origin. Opening the timetable does not clear it.
            if (origin == null) {
                activity.selectedStop = stop

                SearchStopActivity.launch(
                    activity.classUpgradeResult,
                    SearchRequestType.TICKETSHOP_DESTINATION_REQUEST,
                    null,
                )
            } else {
                TimetableActivity.openTimetable(activity, origin, stop, time = 0L)
            }
        }
    }
}
