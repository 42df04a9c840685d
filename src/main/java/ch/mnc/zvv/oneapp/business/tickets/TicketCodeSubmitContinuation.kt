package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.common.ProductType2

suspend fun TicketOptionsActivity.submitTicketCode(ticketCode: String) {
    // Progress is dismissed only after submitCode returns. If it throws, dismissProgress is not
    // reached.
    viewModel.submitCode(ProductType2.TICKET, ticketCode)
    dismissProgress()
}
