package ch.mnc.zvv.oneapp.business.common

/**
 * The service a stop search runs against.
 */
enum class Backend {
    NOVA,
    HAFAS,
}
