package ch.mnc.zvv.oneapp.business.home.views.main

import android.content.Context
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.map.MapLauncher
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Ticket

/** What the map opens on for a planned trip (TripCard). */
class TripRouteData(val trip: SavedTrip)

/** The ticket of a planned trip, by its uuid (TripCard's QR code). */
class TripKey(val ticketUuid: String?) {
    constructor(ticket: Ticket?) : this(ticket?.uuid)
}

/** The screens a planned trip's card opens. */
object UiEntryPointsCommon {

    /** The network map on the trip's departure stop. */
    fun openMapViewAction(context: Context, requestedData: TripRouteData) =
        MapLauncher.startMapActivity(context, requestedData.trip.trip.headerTripOrigin)

    /** The home screen with the trip's ticket shown. */
    fun openTicketView(context: Context, tripKey: TripKey) =
        context.startActivity(HomeActivity.createIntent(context, ticketUuid = tripKey.ticketUuid))
}
