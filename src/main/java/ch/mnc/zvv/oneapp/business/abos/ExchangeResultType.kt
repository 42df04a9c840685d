package ch.mnc.zvv.oneapp.business.abos

/** The outcome of checking whether a travelcard can be exchanged for a new one. */
enum class ExchangeResultType {
    UNKNOWN,
    POSSIBLE,
    NO_OVERLAPPING,
    IMPOSSIBLE,
}
