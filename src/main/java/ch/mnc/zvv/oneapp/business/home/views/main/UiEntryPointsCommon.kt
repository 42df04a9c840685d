package ch.mnc.zvv.oneapp.business.home.views.main

import android.content.Context
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Ticket

/** The planned trip that a tap on its card opens (TripCard). */
class TripRouteData(val trip: SavedTrip)

/** The ticket of a planned trip, by its uuid (TripCard's QR code). */
class TripKey(val ticketUuid: String?) {
    constructor(ticket: Ticket?) : this(ticket?.uuid)
}

/** The screens a planned trip's card opens. */
object UiEntryPointsCommon {

    /** The planned trip's detail (home's dispatch kind 23). */
    fun openMapViewAction(context: Context, requestedData: TripRouteData) =
        androidx.compose.runtime.h2_2(23, context, requestedData.trip)()

    /** The home screen with the trip's ticket shown. */
    fun openTicketView(context: Context, tripKey: TripKey) =
        context.startActivity(HomeActivity.createIntent(context, ticketUuid = tripKey.ticketUuid))
}
