package ch.mnc.zvv.oneapp.business.cico.services

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod

/**
 * Hands the saved payment method to the Zalririx CICO service for authentication;
 * [completion] is invoked through the callback passed along.
 */
class PaymentMethodAuthJob(
  private val service: CicoTrackingService,
  private val paymentMethod: SavedPaymentMethod?,
  private val completion: () -> Unit,
) {

  fun run() {
    val zalririxCicoService = service.trackingEvents
    val authClient = service.cicoService.authClient
    // completion takes no arguments, so whatever the callback reports is dropped here.
    zalririxCicoService.authenticatePaymentMethod(authClient, paymentMethod) { completion() }
  }
}
