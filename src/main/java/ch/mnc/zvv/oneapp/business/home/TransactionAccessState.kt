/*
 * A home event that carries a transaction access token; equality compares the token.
 */
package ch.mnc.zvv.oneapp.business.home

internal data class TransactionAccessState(
    val transactionAccessToken: String,
) : HomeEvent()
