package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import ch.mnc.zvv.oneapp.extensions.openInBrowser
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import app.network.ApiClient

suspend fun HalftaxPlusOverviewActivity.openContractDocument(info: HtaPlusBalanceInfo) {
    try {
        // A null token returns without sending a request and without opening anything.
        val token = swissPassSession.awaitReady() ?: return
        val result = ApiClient.getApi().getContractDocumentLink(
            info.contractId,
            token,
            "sbb"
        )
        result.link.openInBrowser(this)
    } catch (ex: Exception) {
        ApiClient.mapToErrorResult(ex).toString()
    }
}
