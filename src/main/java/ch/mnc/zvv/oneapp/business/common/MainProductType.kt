package ch.mnc.zvv.oneapp.business.common

/**
 * The main product type of a NOVA order.
 */
enum class MainProductType {
    ABO,
    TRIP,
    SUPPLEMENTARY_TICKET,
}
