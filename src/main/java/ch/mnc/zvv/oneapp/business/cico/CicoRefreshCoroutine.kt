package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.business.cico.services.ZalririxPaymentService

/**
 * ticketService must be a ZalririxPaymentService; any other implementation throws
 * ClassCastException here.
 */
internal suspend fun CicoViewModel2.refreshCico() {
    (ticketService as ZalririxPaymentService).loadSelectedPaymentMethod()
}
