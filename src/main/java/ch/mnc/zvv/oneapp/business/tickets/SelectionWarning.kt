package ch.mnc.zvv.oneapp.business.tickets

/** Why a traveller can't be selected as is, or travels at another fare. */
enum class SelectionWarning {
    CHILD_UNDER_SIX,
    HALFTAX_PLUS_NOT_AVAILABLE,
    TRAVELLER_AND_DOGS_BIKES_REDUCED,
    DOGS_BIKES_REDUCED,
    FULL_FARE_MULTICARD,
}
