package selection

/**
 * The travelcards that the travelcard shop offers; the shop's handler maps each one to a product
 * type and a zone.
 */
enum class TravelcardKind {
    ZVV_WEEKLY,
    ZVV_MONTHLY,
    ZVV_YEARLY,
    ZVV_9UHR_WEEKLY,
    ZVV_9UHR_MONTHLY,
    ZVV_9UHR_YEARLY,
}
