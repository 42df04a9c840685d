package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.common.ProductType
import ch.mnc.zvv.oneapp.integration.R

suspend fun TicketOptionsActivity.submitTicketCode(ticketCode: String) {
    // Progress is dismissed only after submitCode returns. If it throws, dismissProgress is not
    // reached.
    // A code that the backend refuses is told, as the ticket refresh tells it (TicketOptionsViewModel).
    if (!viewModel.submitCode(ProductType.TICKET, ticketCode)) {
        viewModel.errorMessage.value = getString(R.string.promo_code_refresh_error)
    }
    dismissProgress()
}
