package ch.mnc.zvv.oneapp.business.common

/**
 * The kind of purchase an order flow runs for. Stored by name (last purchases), so the names stay.
 */
enum class ProductType2 {
    TICKET,
    ABO,
    MULTICARD,
}

/**
 * Callers name the same product kind ProductType.
 */
typealias ProductType = ProductType2
