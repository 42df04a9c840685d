/*
 * Posts DATE_CVV to the form's cvvHint, first waiting 200 ms when showHint is true.
 */
package ch.datatrans.payment

import kotlinx.coroutines.delay

internal suspend fun cvvHintDelay(showHint: Boolean, viewModel: FormState) {
    if (showHint) {
        delay(200)
    }
    viewModel.cvvHint.postValue(CardFormStep.DATE_CVV)
}
