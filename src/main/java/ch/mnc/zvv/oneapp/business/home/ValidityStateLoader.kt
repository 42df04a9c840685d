/*
 * Reloads a MulticardViewModel's tickets from the repository and emits the derived validity: Valid
 * if any ticket is valid, else Expired when exactly six tickets are loaded or the card is
 * refunded, else null. For example, five tickets with none valid on an unrefunded card emit null,
 * as does a null ticket list.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.ValidityState

internal suspend fun MulticardViewModel.updateValidityState() {
    tickets = repository.value.loadTickets(multicard.transactionAccessToken)
    validityFlow.emit(
        if (tickets?.any { it.validityState == ValidityState.Valid } == true) {
            ValidityState.Valid
        } else {
            if (tickets?.size == 6 || multicard.refunded) {
                ValidityState.Expired
            } else {
                null
            }
        }
    )
}
