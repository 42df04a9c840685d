package ch.mnc.zvv.oneapp.business.shop

/** The stop fields of a shop route: each maps to its own stop search request. */
enum class StopField {
    ORIGIN,
    DEST,
    VIA,
}

/** The stop field that a destination search fills. */
typealias ShopDestination = StopField
