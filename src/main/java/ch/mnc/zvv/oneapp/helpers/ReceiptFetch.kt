package ch.mnc.zvv.oneapp.helpers

import app.network.ApiClient
import ch.mnc.zvv.oneapp.business.cico.services.CicoTrackingService
import di.lazyInject

/** The check-in state, whose subject a receipt request names. */
private val service = lazyInject<CicoTrackingService>()

/** Fetches a receipt with the given session token. */
suspend fun fetchReceipt(
    token: String?,
    leistungId: String,
    invoiceId: String,
    zalririxReferenceNumber: String,
    journeyId: String,
    contractId: String,
    contractTransactionId: String
) = ApiClient.getApi().getReceipt(
    token,
    leistungId,
    invoiceId,
    zalririxReferenceNumber,
    journeyId,
    contractId,
    contractTransactionId,
    "sbb",
    service.value.cicoSubject
)
