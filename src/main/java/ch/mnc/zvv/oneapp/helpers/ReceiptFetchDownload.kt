package ch.mnc.zvv.oneapp.helpers

import app.network.ApiClient
import ch.mnc.zvv.oneapp.business.cico.services.CicoTrackingService
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.models.ReceiptType
import di.lazyInject
import java.util.Calendar

/**
 * The download that ReceiptShare hands to openPdf: the receipt that the ids name or, with a year and
 * a month (e.g. "2026", "03"), the summary of all receipts of that month.
 */
class ReceiptFetch(
    private val journeyId: String?,
    private val leistungId: String?,
    private val contractId: String?,
    private val contractTransactionId: String?,
    private val year: String?,
    private val month: String?,
) : suspend (String?, Boolean) -> retrofit2.Response<*> {
    private val service by lazyInject<CicoTrackingService>()

    override suspend fun invoke(token: String?, retry: Boolean): retrofit2.Response<*> {
        val api = ApiClient.getApi()
        val pdf = if (year != null && month != null) {
            val from = currentCalendar().apply {
                clear()
                set(year.toInt(), month.toInt() - 1, 1)
            }
            val to = (from.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
            api.getReceiptsSummary(token, ReceiptType.ALL, from.timeInMillis, to.timeInMillis - 1, "sbb")
        } else {
            api.getReceipt(token, leistungId, null, null, journeyId, contractId, contractTransactionId, "sbb", service.cicoSubject)
        }
        return retrofit2.Response.success(pdf)
    }
}
