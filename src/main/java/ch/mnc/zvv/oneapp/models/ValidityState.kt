/*
 * Validity states of a ticket, with a helper grouping the invalid ones.
 */
package ch.mnc.zvv.oneapp.models

enum class ValidityState {
    Expired,
    Valid,
    ValidInFuture,
    Refunded;

    /**
     * True only for Expired and Refunded, so Valid and ValidInFuture both count as not invalid;
     * each access builds a new two-element list.
     */
    val isInvalid get() = listOf(Expired, Refunded).contains(this)
}
