/*
 * Handles ticket list callbacks for TravellerTicketChoice: kind 0 ignores the passed list and
 * returns the owner's selected index, and every other kind deselects all offers except the given
 * one.
 */
package ch.mnc.zvv.oneapp.business.tickets

class TicketListCallback(
    val owner: TravellerTicketChoice,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        0 -> {
            item as List<NovaOfferViewModel>?
            owner.findSelectedIndex()
        }
        1 -> {
            val selectedOffer = item as NovaOfferViewModel
            owner.deselectOthers(selectedOffer)
            Unit
        }
        else -> {
            val selectedOffer = item as NovaOfferViewModel
            owner.deselectOthers(selectedOffer)
            Unit
        }
    }
}
