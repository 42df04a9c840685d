package ch.mnc.zvv.oneapp.business.home.views.tickets

/**
 * The quick-selection buttons of the tickets tab; TicketButtonHandler routes each one.
 * The companion's lists and names are the options that TicketsViewModel emits for a stop.
 */
enum class TicketEvent {
    ButtonZone110,
    ButtonZone120,
    ButtonZone100,
    ButtonHalfFareDayPass,
    ButtonClassicTicket,
    ButtonGo,
    ButtonShop,
    ButtonProducts;

    companion object {
        /** Zone 110 ticket, for a stop in zone 110. */
        val ZONE110 = ButtonZone110

        /** Zone 120 ticket, for a stop in zone 120. */
        val ZONE120 = ButtonZone120

        /** Short-distance ticket: its destination is picked first (the ticket shop's destination search). */
        val SHORTDISTANCE = ButtonProducts

        /** Local ticket from the stop (or from an origin picked first). */
        val TICKET = ButtonClassicTicket

        /** Day pass for half-fare holders, for a stop outside the network. */
        val DAYTICKETHALFFARE = ButtonHalfFareDayPass

        /** The ticket shop, for a stop outside the network. */
        val TICKETSHOP = ButtonShop

        /** No options: a message is shown instead. */
        val None: List<TicketEvent> = emptyList()

        /** Options that need no stop: all zones, the zone upgrade, a local ticket from a picked origin and the shop. */
        val defaultOptions: List<TicketEvent> = listOf(ButtonZone100, ButtonGo, ButtonClassicTicket, ButtonShop)
    }
}

/** Takes the button the user chose in the tickets tab. */
typealias TicketSelectionHandler = (TicketEvent) -> Unit

/** The handler of the tickets tab's buttons, which onTicketEvent calls on the app scope. */
typealias TicketEventHandler = TicketButtonHandler

/** Routes the button through [onTicketButton]. */
suspend fun TicketButtonHandler.handle(event: TicketEvent) = onTicketButton(event)
