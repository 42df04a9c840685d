/*
 * Calling invoke() runs handleBeOutCheckout on the view model's requirementsSave.
 */
package com.zalririx.sdk.internal

internal class ClientResponse(
    private val viewModel: CicoPaymentViewModel
) {
    suspend fun invoke() {
        viewModel.requirementsSave.handleBeOutCheckout()
    }
}
