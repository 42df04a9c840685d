package ch.mnc.zvv.oneapp.business.common

/**
 * The sub type of a NOVA order, derived from its main type and duration.
 */
enum class SubProductType {
    SINGLE,
    DAY,
    MULTI,
    MONTHLY,
    YEARLY,
}
