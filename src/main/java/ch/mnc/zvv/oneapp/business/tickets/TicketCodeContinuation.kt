/*
 * Applies the code as a TICKET product, then calls onCodeApplied once applyCode returns.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.common.ProductType

suspend fun TimetableTicketSummaryActivity.loadTicketCode(code: String) {
    viewModel.applyCode(ProductType.TICKET, code)
    onCodeApplied()
}
