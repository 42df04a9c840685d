package ch.mnc.zvv.oneapp.business.common

/**
 * The kind of purchase an order flow runs for. Stored by name (last purchases), so the names stay; the via rows
 * (TicketsViaBinding) choose by ordinal: 0 travelcards, 1 tickets, 2 multi-ride cards.
 */
enum class ProductType {
    ABO,
    TICKET,
    MULTICARD,
}
